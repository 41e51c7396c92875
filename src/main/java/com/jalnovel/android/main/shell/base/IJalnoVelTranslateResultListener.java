package com.jalnovel.android.main.shell.base;

import com.jalnovel.android.baselib.callback.JalnoVelListener;

/** The game's callback for translateMessage, in the SDK's general callback form. */
public interface IJalnoVelTranslateResultListener extends JalnoVelListener {
}
