// Stand-in for the TapTap SDK (outside code no registry serves; sign-in, update and ad reporting of another company).
// Sign-in is not rebuilt: login answers with the account a test set for the run, else with a failure.
package com.taptap.sdk.login;

import android.app.Activity;

import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;

public class TapTapLogin {
    /** The account that signs in; null (no account on this device) makes every login fail. */
    public static TapTapAccount account;
    /** The scopes of the last login. */
    public static String[] lastScopes;

    public static void loginWithScopes(Activity activity, String[] scopes, TapTapCallback<TapTapAccount> callback) {
        lastScopes = scopes;
        if (account == null) {
            callback.onFail(new TapTapException("no TapTap account signed in"));
        } else {
            callback.onSuccess(account);
        }
    }
}
