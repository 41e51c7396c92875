package com.jalnovel.android.misc.ext.model;

/** An image to share, named by a local file path or a URL. */
public class ShareImage {
    private final String path;

    public ShareImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
