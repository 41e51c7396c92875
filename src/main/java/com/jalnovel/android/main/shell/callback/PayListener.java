package com.jalnovel.android.main.shell.callback;

import com.jalnovel.android.baselib.callback.JalnoVelListener;

/** The game's callback for pay, in the SDK's general callback form. */
public interface PayListener extends JalnoVelListener {
}
