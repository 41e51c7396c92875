package com.jalnovel.android.main.shell.callback;

import com.jalnovel.android.baselib.callback.JalnoVelListener;

/** The game's callback for listenMessageFromWebContainer (each message from the web container), in the SDK's general callback form. */
public interface MessageCallback extends JalnoVelListener {
}
