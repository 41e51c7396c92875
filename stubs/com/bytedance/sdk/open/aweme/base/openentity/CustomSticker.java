// Stand-in for the Douyin open SDK's image sticker (outside code no registry serves): image path, timing, size,
// scale and rotation.
package com.bytedance.sdk.open.aweme.base.openentity;

public class CustomSticker extends Sticker {
    public String path;
    public int startTime;
    public int endTime;
    public float normalizedSizeX;
    public float normalizedSizeY;
    public float scale;
    public float rotate;
}
