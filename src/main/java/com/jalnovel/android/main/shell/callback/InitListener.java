package com.jalnovel.android.main.shell.callback;

import com.jalnovel.android.baselib.callback.JalnoVelListener;

/** The game's callback for init, in the SDK's general callback form. */
public interface InitListener extends JalnoVelListener {
}
