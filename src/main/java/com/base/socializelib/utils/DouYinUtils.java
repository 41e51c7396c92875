/*
 * Checks whether any of the listed packages is installed and builds content URIs for files handed
 * to them through the library's own provider.
 */
package com.base.socializelib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.base.socializelib.provider.GscFileProvider;

import java.io.File;

public class DouYinUtils {
    /** 抖音、抖音极速版、抖音火山版 */
    private static final String[] DOUYIN_PACKAGES = {"com.ss.android.ugc.aweme", "com.ss.android.ugc.aweme.lite",
            "com.ss.android.ugc.live"};

    public static boolean isDouYinAppInstalled(Context context) {
        for (String packageName : DOUYIN_PACKAGES) {
            try {
                // A successful lookup means installed; NameNotFoundException moves on to the next
                // package, and false comes only after all three lookups fail.
                context.getPackageManager().getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    /** A content URI of the file through the library's provider. */
    public static Uri getFileProviderUri(Context context, File file) {
        return GscFileProvider.getUriForFile(context, context.getPackageName() + ".gsc_file_provider", file);
    }
}
