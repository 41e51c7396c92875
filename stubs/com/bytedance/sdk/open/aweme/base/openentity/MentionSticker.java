// Stand-in for the Douyin open SDK's mention sticker (outside code no registry serves).
package com.bytedance.sdk.open.aweme.base.openentity;

public class MentionSticker extends Sticker {
    public String openId;
}
