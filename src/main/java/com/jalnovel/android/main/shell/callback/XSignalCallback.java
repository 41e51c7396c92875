package com.jalnovel.android.main.shell.callback;

import com.jalnovel.android.baselib.callback.JalnoVelListener;

/** The game's callback for setXSignalCallback, in the SDK's general callback form. */
public interface XSignalCallback extends JalnoVelListener {
}
