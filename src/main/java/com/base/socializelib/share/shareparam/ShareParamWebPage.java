/*
 * A link share param holding the target URL and a thumbnail ShareImage. DynamicHandler appends
 * targetUrl to the content after a space.
 */
package com.base.socializelib.share.shareparam;

public class ShareParamWebPage extends BaseShareParam {
    private final String targetUrl;
    private final ShareImage thumb;

    public ShareParamWebPage(String title, String content, String targetUrl, ShareImage thumb) {
        super(title, content);
        this.targetUrl = targetUrl;
        this.thumb = thumb;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public ShareImage getThumb() {
        return thumb;
    }
}
