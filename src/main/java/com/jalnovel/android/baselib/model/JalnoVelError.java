/*
 * Immutable error value that pairs a numeric code with a message. Both are fixed at construction
 * and only read afterwards.
 */
package com.jalnovel.android.baselib.model;

/** An error the SDK reports to the game: a code and a message. */
public class JalnoVelError {
    private final int code;
    private final String msg;

    public JalnoVelError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
