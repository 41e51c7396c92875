// Stand-in for the Douyin open SDK's sticker base (outside code no registry serves): where a sticker sits.
package com.bytedance.sdk.open.aweme.base.openentity;

import java.io.Serializable;

public abstract class Sticker implements Serializable {
    public float offsetX;
    public float offsetY;
}
