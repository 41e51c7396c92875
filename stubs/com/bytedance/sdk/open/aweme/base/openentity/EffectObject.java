// Stand-in for the Douyin open SDK's camera effect (outside code no registry serves).
package com.bytedance.sdk.open.aweme.base.openentity;

import java.io.Serializable;

public class EffectObject implements Serializable {
    public String effectId;
}
