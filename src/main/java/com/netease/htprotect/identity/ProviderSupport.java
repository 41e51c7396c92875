/*
 * Static check that a content provider is installed for an authority before anything queries it.
 */
package com.netease.htprotect.identity;

import android.content.Context;

public class ProviderSupport {

    /** Whether a content provider on the device answers to the authority. */
    public static boolean isSupported(Context context, String authority) {
        // Flags of 0 ask for no extra data. A null result means no provider is installed or none
        // is visible to this app.
        return context.getPackageManager().resolveContentProvider(authority, 0) != null;
    }
}
