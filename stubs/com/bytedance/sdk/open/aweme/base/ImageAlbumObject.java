// Stand-in for the Douyin open SDK's image media with the album flag (outside code no registry serves).
package com.bytedance.sdk.open.aweme.base;

public class ImageAlbumObject extends ImageObject {
    private boolean imageAlbum;

    public void setImageAlbum(boolean imageAlbum) {
        this.imageAlbum = imageAlbum;
    }

    public boolean isImageAlbum() {
        return imageAlbum;
    }
}
