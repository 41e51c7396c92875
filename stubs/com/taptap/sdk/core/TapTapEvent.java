// Stand-in for the TapTap SDK (outside code no registry serves; sign-in, update and ad reporting of another company).
// Event reporting: keeps the user id set and the purchase events logged instead of sending them.
package com.taptap.sdk.core;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TapTapEvent {
    /** The current user id, null once cleared. */
    public static String userId;
    public static final List<TapTapPurchasedEvent> purchases = new ArrayList<>();

    public static void setUserId(String id, JSONObject properties) {
        userId = id;
    }

    public static void clearUser() {
        userId = null;
    }

    public static void logPurchasedEvent(TapTapPurchasedEvent event) {
        purchases.add(event);
    }
}
