/*
 * Results travel as key-value pairs in the Bundle, while failures carry only text and no error
 * code.
 */
package com.gs.tat.update;

import android.os.Bundle;

/** The game's callback for a TapTap call: a Bundle of results, or a failure message. */
public interface TaTCallback {
    void onSuccess(Bundle bundle);

    void onFailed(String msg);
}
