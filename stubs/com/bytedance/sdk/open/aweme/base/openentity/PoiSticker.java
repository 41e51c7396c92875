// Stand-in for the Douyin open SDK's place sticker (outside code no registry serves).
package com.bytedance.sdk.open.aweme.base.openentity;

public class PoiSticker extends Sticker {
    public String poiId;
}
