// Stand-in for the Douyin open SDK's title marker base (outside code no registry serves): where a marker starts in
// the title.
package com.bytedance.sdk.open.aweme.base.openentity;

import java.io.Serializable;

public abstract class TitleMarker implements Serializable {
    public int start;
}
