// Stand-in for the Douyin open SDK's web-page card for contacts (outside code no registry serves).
package com.bytedance.sdk.open.douyin.model;

import java.io.Serializable;

public class ContactHtmlObject implements Serializable {
    private String html;
    private String title;
    private String thumbUrl;

    public void setHtml(String html) {
        this.html = html;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getHtml() {
        return html;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
