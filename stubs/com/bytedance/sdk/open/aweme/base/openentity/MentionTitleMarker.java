// Stand-in for the Douyin open SDK's mention title marker (outside code no registry serves).
package com.bytedance.sdk.open.aweme.base.openentity;

public class MentionTitleMarker extends TitleMarker {
    public String openId;
}
