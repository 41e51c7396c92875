// Stand-in for the Douyin open SDK's post title (outside code no registry serves): title, short title and the
// hashtag / mention markers placed in it.
package com.bytedance.sdk.open.aweme.base;

import com.bytedance.sdk.open.aweme.base.openentity.TitleMarker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TitleObject implements Serializable {
    public String title;
    public String shortTitle;
    public final List<TitleMarker> markers = new ArrayList<>();

    public void addMarker(TitleMarker marker) {
        markers.add(marker);
    }
}
