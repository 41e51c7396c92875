/*
 * Eager singleton that locates an IJalnoVel implementation through Java's ServiceLoader.
 */
package com.jalnovel.android.main.shell.bridge;

import com.jalnovel.android.main.shell.base.IJalnoVel;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * Finds the real SDK that the app ships behind the facade: the first IJalnoVel registered in a
 * META-INF/services/com.jalnovel.android.main.shell.base.IJalnoVel file on the class path.
 */
public class GameSdkRealGamaSdkFactory {
    private static final GameSdkRealGamaSdkFactory INSTANCE = new GameSdkRealGamaSdkFactory();

    public static GameSdkRealGamaSdkFactory getInstance() {
        return INSTANCE;
    }

    /** Looks on every call (JalnoVel asks once); null when the app ships no real SDK. */
    public IJalnoVel getRealGameSdk() {
        // A fresh ServiceLoader rescans the provider files and instantiates anew, so repeated
        // calls return distinct objects. When several providers are registered, class-path order
        // decides which one comes first.
        Iterator<IJalnoVel> found = ServiceLoader.load(IJalnoVel.class).iterator();
        return found.hasNext() ? found.next() : null;
    }
}
