/*
 * A static helper that reads the app's own manifest meta-data. It turns any stored type into text
 * with String.valueOf, so an integer value 5 comes back as "5".
 */
package com.base.ibasetask.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class Utils {
    private Utils() {}

    /** The app's manifest meta-data value under key as a string, or null when it has none. */
    public static String readMetaAsString(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, and an absent key also gives null.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
