// Stand-in for the Douyin open SDK's sign-in model (outside code no registry serves): only the answer type that the
// entry activity tells apart; this project sends no sign-in request.
package com.bytedance.sdk.open.aweme.authorize.model;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class Authorization {
    public static class Response extends BaseResp {
    }
}
