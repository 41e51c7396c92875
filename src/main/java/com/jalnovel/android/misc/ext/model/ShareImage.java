/*
 * Serializable so it can travel inside Intent or Bundle extras; it holds only the path string set
 * at construction.
 */
package com.jalnovel.android.misc.ext.model;

import java.io.Serializable;

/** An image to share, named by a local file path or a URL. */
public class ShareImage implements Serializable {
    private final String path;

    public ShareImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
