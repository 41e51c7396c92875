// Stand-in for the Douyin open SDK (outside code no registry serves): the Intent format between this app and the
// Douyin app. A request goes to the installed Douyin package by action; the app answers with an Intent to the
// caller's entry activity whose extras hold KEY_TYPE and the answer's fields.
package com.bytedance.sdk.open.douyin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class OpenIntents {
    public static final String ACTION_SHARE = "com.bytedance.sdk.open.action.SHARE";
    public static final String ACTION_SHARE_TO_CONTACT = "com.bytedance.sdk.open.action.SHARE_TO_CONTACT";

    public static final String KEY_CALLER_PACKAGE = "open.caller_package";
    public static final String KEY_CALLER_ENTRY = "open.caller_entry";
    public static final String KEY_CLIENT_KEY = "open.client_key";
    public static final String KEY_STATE = "open.state";
    public static final String KEY_EXTRAS = "open.extras";
    public static final String KEY_MEDIA = "open.media";
    public static final String KEY_TO_PUBLISH = "share.to_publish";
    public static final String KEY_TO_TYPE = "share.to_type";
    public static final String KEY_NEW_SHARE = "share.new_share";
    public static final String KEY_SHARE_PARAM = "share.param";
    public static final String KEY_MICRO_APP = "share.micro_app";
    public static final String KEY_HASHTAGS = "share.hashtags";
    public static final String KEY_HTML = "contact.html";

    /** Answer: its kind, and the codes and message the app reports. */
    public static final String KEY_TYPE = "resp.type";
    public static final String KEY_ERROR_CODE = "resp.error_code";
    public static final String KEY_SUB_ERROR_CODE = "resp.sub_error_code";
    public static final String KEY_ERROR_MSG = "resp.error_msg";
    public static final int TYPE_SHARE = 1;
    public static final int TYPE_SHARE_TO_CONTACT = 2;
    public static final int TYPE_OPEN_RECORD = 3;

    /** What the installed app declares in its application meta-data. */
    public static final String META_API = "douyin.open.api";            // "major.minor"
    public static final String META_CONTACT = "douyin.open.contact";    // boolean
    public static final String META_MIX = "douyin.open.mix";            // boolean

    public static final String[] PACKAGES = {"com.ss.android.ugc.aweme", "com.ss.android.ugc.aweme.lite",
            "com.ss.android.ugc.live"};

    private OpenIntents() {
    }

    /** The first installed Douyin package, or null. */
    static String installedPackage(Context context) {
        for (String name : PACKAGES) {
            try {
                context.getPackageManager().getPackageInfo(name, 0);
                return name;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return null;
    }

    /** The installed app's meta-data; empty when none is installed or it declares none. */
    static Bundle installedMetaData(Context context) {
        String name = installedPackage(context);
        if (name != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(name, PackageManager.GET_META_DATA);
                if (info.applicationInfo != null && info.applicationInfo.metaData != null) {
                    return info.applicationInfo.metaData;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return new Bundle();
    }
}
