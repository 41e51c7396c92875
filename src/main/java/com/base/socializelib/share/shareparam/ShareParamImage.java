/*
 * An image share param; BaseShareHandler routes it to shareImage, and its image may be null.
 */
package com.base.socializelib.share.shareparam;

public class ShareParamImage extends BaseShareParam {
    private final ShareImage image;

    public ShareParamImage(String title, String content, ShareImage image) {
        super(title, content);
        this.image = image;
    }

    public ShareImage getImage() {
        return image;
    }
}
