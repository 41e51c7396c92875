/*
 * A single process-wide instance holds one Callback at a time. SDK pages fetch it with getCallback
 * and answer the game through it with a key and a Bundle.
 */
package com.base.commonlib.callback;

import android.os.Bundle;

/** Holds the game's callback that SDK pages answer through, by key. */
public class CallbackManager {
    private static final CallbackManager INSTANCE = new CallbackManager();
    private static final Callback NONE = (key, bundle) -> { };

    /**
     * Volatile so that a callback set on one thread is seen at once by pages calling from another.
     */
    private volatile Callback callback = NONE;

    public interface Callback {
        void callback(String key, Bundle bundle);
    }

    public static CallbackManager getInstance() {
        return INSTANCE;
    }

    /** Set by the game; null stops the answers. */
    public void setCallback(Callback callback) {
        this.callback = callback == null ? NONE : callback;
    }

    public Callback getCallback() {
        return callback;
    }
}
