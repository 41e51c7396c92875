package com.jalnovel.android.main.shell.callback;

import com.jalnovel.android.baselib.callback.JalnoVelListener;

/** The game's callback for the answer to login (set by setUserListener), in the SDK's general callback form. */
public interface UserListener extends JalnoVelListener {
}
