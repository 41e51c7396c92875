// Stand-in for the Douyin open SDK's camera-record model (outside code no registry serves): the answer type that
// handleIntent reads for it.
package com.bytedance.sdk.open.douyin.model;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class OpenRecord {
    public static class Response extends BaseResp {
    }
}
