/*
 * Holds the package's channel and game identifiers, all as strings, which init fills from string
 * resources looked up by name. Every getter returns null until init has run. The read helper is
 * shared with LegacyGameInfo, which loads its own ids the same way.
 */
package com.jalnovel.android.main.shell.model;

import android.content.Context;

import com.calvalio.base.utils.ResourceUtil;

/** The channel the game is published in, read from the game's string resources. */
public class ChannelInfo {
    private String channelId;
    private String appKey;
    private String globalAreaId;
    private String globalBrandId;
    private String globalChannelId;
    private String globalChannelName;
    private String globalGameId;
    private String isParentPackage;
    private String sdkVersion;

    /**
     * Overwrites every field on each call, so calling init again with another context reloads all
     * values from that context's resources.
     */
    public void init(Context context) {
        channelId = read(context, "channelid");
        appKey = read(context, "one_appkey");
        globalAreaId = read(context, "one_global_area_id");
        globalBrandId = read(context, "one_global_brand_id");
        globalChannelId = read(context, "one_global_channel_id");
        globalChannelName = read(context, "one_global_channel_name");
        globalGameId = read(context, "one_global_game_id");
        // Kept as the raw resource string and not parsed into a boolean.
        isParentPackage = read(context, "one_is_parent_package");
        sdkVersion = read(context, "one_sdk_version");
    }

    /**
     * Package-private so the models of this package share one lookup. It turns the name into an id
     * at run time through ResourceUtil, then reads the text with getString.
     */
    static String read(Context context, String name) {
        return context.getString(ResourceUtil.getStringId(context, name));
    }

    public String getChannelId() {
        return channelId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getGlobalAreaId() {
        return globalAreaId;
    }

    public String getGlobalBrandId() {
        return globalBrandId;
    }

    public String getGlobalChannelId() {
        return globalChannelId;
    }

    public String getGlobalChannelName() {
        return globalChannelName;
    }

    public String getGlobalGameId() {
        return globalGameId;
    }

    public String getIsParentPackage() {
        return isParentPackage;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }
}
