/*
 * Base interface that the SDK's per-call listener types extend, so every asynchronous call reports
 * through the same two methods.
 */
package com.jalnovel.android.baselib.callback;

import android.os.Bundle;

import com.jalnovel.android.baselib.model.JalnoVelError;

/** The game's callback for an SDK call that answers later: a result Bundle, or an error. */
public interface JalnoVelListener {
    void onSuccess(Bundle result);

    void onFailed(JalnoVelError error);
}
