/*
 * An immutable pair of texts: both fields are final, set once by the constructor and only read
 * afterwards. Nulls are kept as given.
 */
package com.base.socializelib.share;

/** The share panel's texts; an empty one keeps the layout's own. */
public class SharePanel {
    private final String pageTitle;
    private final String pageCancleTitle;

    public SharePanel(String pageTitle, String pageCancleTitle) {
        this.pageTitle = pageTitle;
        this.pageCancleTitle = pageCancleTitle;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageCancleTitle() {
        return pageCancleTitle;
    }
}
