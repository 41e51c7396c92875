// Stand-in for the TapTap SDK (outside code no registry serves; sign-in, update and ad reporting of another company).
// A failed SDK call, with its message.
package com.taptap.sdk.kit.internal.exception;

public class TapTapException extends Exception {
    public TapTapException(String message) {
        super(message);
    }
}
