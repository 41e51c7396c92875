/*
 * Hands a game one success result, as a Bundle of values.
 */
package com.bsgamesdk.android.callbacklistener;

import android.os.Bundle;

/** A game's callback, handed in by the game (e.g. to SchemeLaunchManager.registerListener). */
public interface CallbackListener {
    void onSuccess(Bundle bundle);
}
