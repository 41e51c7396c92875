// Stand-in for the Douyin open SDK's hashtag sticker (outside code no registry serves).
package com.bytedance.sdk.open.aweme.base.openentity;

public class HashtagSticker extends Sticker {
    public String name;
}
