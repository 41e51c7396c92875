/*
 * A singleton whose getAPKSign reads the first signing certificate from the PackageManager on
 * every call, with no caching, and hashes it with MD5.
 */
package com.base.commonlib.device;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.calvalio.base.utils.CommonUtils;

import java.security.MessageDigest;

/** Facts about the app as installed on this device. */
public class DeviceUtil {
    private static final DeviceUtil INSTANCE = new DeviceUtil();

    public static DeviceUtil getInstance() {
        return INSTANCE;
    }

    /** The lower-case MD5 hex of the app's signing certificate, or null when it has none or it cannot be read. */
    public String getAPKSign(ValueType type) {
        try {
            Application app = CommonUtils.getApplication();
            Signature[] signatures = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures;
            // An empty or absent signature array gives null rather than a hash.
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            StringBuilder hex = new StringBuilder();
            // Each byte becomes exactly two hex digits, so the 16-byte MD5 gives 32 characters. A
            // negative byte such as -1 formats as "ff", not "-1".
            for (byte b : MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray())) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
