// Stand-in for the TapTap SDK (outside code no registry serves; sign-in, update and ad reporting of another company).
// No store client runs here to update the game: updateGame keeps the Activity it was given and ends the flow at
// once as the player cancelling it.
package com.taptap.sdk.update;

import android.app.Activity;

public class TapTapUpdate {
    /** The Activity of the last update call, or null before one. */
    public static Activity lastActivity;

    public static void updateGame(Activity activity, TapTapUpdateCallback callback) {
        lastActivity = activity;
        callback.onCancel();
    }
}
