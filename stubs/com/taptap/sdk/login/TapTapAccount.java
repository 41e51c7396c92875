// Stand-in for the TapTap SDK (outside code no registry serves; sign-in, update and ad reporting of another company).
// A signed-in TapTap account.
package com.taptap.sdk.login;

public class TapTapAccount {
    private final String openId;
    private final String unionId;
    private final AccessToken accessToken;

    public TapTapAccount(String openId, String unionId, AccessToken accessToken) {
        this.openId = openId;
        this.unionId = unionId;
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
