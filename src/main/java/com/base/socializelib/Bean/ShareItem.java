/*
 * An immutable value: all three fields are final, set only by the constructor and then only read.
 * Nulls are kept as given.
 */
package com.base.socializelib.Bean;

/** One entry of the share panel: its type (e.g. TAPTAP, DYNAMIC), icon URL and label. */
public class ShareItem {
    private final String type;
    private final String bitmap;
    private final String textContent;

    public ShareItem(String type, String bitmap, String textContent) {
        this.type = type;
        this.bitmap = bitmap;
        this.textContent = textContent;
    }

    public String getType() {
        return type;
    }

    public String getBitmap() {
        return bitmap;
    }

    public String getTextContent() {
        return textContent;
    }
}
