/*
 * Four older-style ids that init loads from string resources through ChannelInfo's shared read.
 * The getters return null until init runs.
 */
package com.jalnovel.android.main.shell.model;

import android.content.Context;

/** The game's ids of the older form (app, merchant, server), read from the game's string resources. */
public class LegacyGameInfo {
    private String appId;
    private String merchantId;
    private String serverId;
    private String serverName;

    public void init(Context context) {
        // Uses bare resource names, without the one_ prefix that ChannelInfo's names carry.
        appId = ChannelInfo.read(context, "appid");
        merchantId = ChannelInfo.read(context, "merchantid");
        serverId = ChannelInfo.read(context, "serverid");
        serverName = ChannelInfo.read(context, "servername");
    }

    public String getAppId() {
        return appId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }
}
