// Stand-in for the TapTap SDK (outside code no registry serves; sign-in, update and ad reporting of another company).
// The app's TapTap client id and token and its region.
package com.taptap.sdk.core;

public class TapTapSdkOptions {
    public final String clientId;
    public final String clientToken;
    public final int region;
    public boolean enableLog = true;

    public TapTapSdkOptions(String clientId, String clientToken, int region) {
        this.clientId = clientId;
        this.clientToken = clientToken;
        this.region = region;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }
}
