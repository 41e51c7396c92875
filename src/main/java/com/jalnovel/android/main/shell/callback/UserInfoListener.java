package com.jalnovel.android.main.shell.callback;

import com.jalnovel.android.baselib.callback.JalnoVelListener;

/** The game's callback for getUserInfo, in the SDK's general callback form. */
public interface UserInfoListener extends JalnoVelListener {
}
