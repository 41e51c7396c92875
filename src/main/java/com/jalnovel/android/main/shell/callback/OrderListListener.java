package com.jalnovel.android.main.shell.callback;

import com.jalnovel.android.baselib.callback.JalnoVelListener;

/** The game's callback for queryHistoryOrders, in the SDK's general callback form. */
public interface OrderListListener extends JalnoVelListener {
}
