// Stand-in for the TapTap SDK (outside code no registry serves; sign-in, update and ad reporting of another company).
// The answer of an SDK call: a result, a failure, or the player's cancel.
package com.taptap.sdk.kit.internal.callback;

import com.taptap.sdk.kit.internal.exception.TapTapException;

public interface TapTapCallback<T> {
    void onSuccess(T result);

    void onFail(TapTapException exception);

    void onCancel();
}
