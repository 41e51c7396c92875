// Stand-in for the Douyin open SDK's quick-flash sticker (outside code no registry serves).
package com.bytedance.sdk.open.aweme.base.openentity;

public class QuickFlashSticker extends Sticker {
    public String stickerId;
    public String textInfo;
}
