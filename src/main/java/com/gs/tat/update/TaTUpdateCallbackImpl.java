/*
 * Adapts the update SDK's cancel notification to a plain click listener, so the game can continue
 * its own flow.
 */
package com.gs.tat.update;

import android.view.View;

import com.taptap.sdk.update.TapTapUpdateCallback;

/** Hands the end of TapTap's update flow (the player cancelled it) to the game's click listener. */
public class TaTUpdateCallbackImpl implements TapTapUpdateCallback {
    private final View.OnClickListener listener;

    public TaTUpdateCallbackImpl(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            // No View stands behind this event, so the listener receives null and must not rely on
            // its argument.
            listener.onClick(null);
        }
    }
}
