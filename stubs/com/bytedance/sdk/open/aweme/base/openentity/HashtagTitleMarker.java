// Stand-in for the Douyin open SDK's hashtag title marker (outside code no registry serves).
package com.bytedance.sdk.open.aweme.base.openentity;

public class HashtagTitleMarker extends TitleMarker {
    public String name;
}
