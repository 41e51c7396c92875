// Stand-in for the Douyin open SDK's mini-program card (outside code no registry serves).
package com.bytedance.sdk.open.aweme.base;

import java.io.Serializable;

public class MicroAppInfo implements Serializable {
    private String appId;
    private String appTitle;
    private String appUrl;
    private String description;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getDescription() {
        return description;
    }
}
