// Stand-in for the TapTap SDK (outside code no registry serves; sign-in, update and ad reporting of another company).
// init keeps the options it was given.
package com.taptap.sdk.core;

import android.content.Context;

public class TapTapSdk {
    /** The options of the last init, or null before one. */
    public static TapTapSdkOptions options;

    public static void init(Context context, TapTapSdkOptions sdkOptions) {
        options = sdkOptions;
    }
}
