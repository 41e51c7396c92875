/*
 * Forwards user identity and purchase reports to the TapTap event SDK only when its event class
 * can be loaded at runtime. Each SDK call is also wrapped so that any Throwable is swallowed and
 * callers never see a failure.
 */
package com.gs.tat.ad;

import com.taptap.sdk.core.TapTapEvent;
import com.taptap.sdk.core.TapTapPurchasedEvent;

import org.json.JSONObject;

public final class TapTapAdReporter {
    private static final String TAPEVENT_PATH = "com.taptap.sdk.core.TapTapEvent";

    private TapTapAdReporter() {}

    public static void setUserId(String uid) {
        if (checkTaTLib()) {
            try {
                TapTapEvent.setUserId(uid, new JSONObject());
            } catch (Throwable ignored) {

            }
        }
    }

    public static void clearUser() {
        if (checkTaTLib()) {
            try {
                TapTapEvent.clearUser();
            } catch (Throwable ignored) {

            }
        }
    }

    public static void trackPaymentPurchase(String orderId, String itemName, double amount, String currencyUnit, String paymentMethod, JSONObject extras) {
        if (checkTaTLib()) {
            try {
                TapTapPurchasedEvent event = new TapTapPurchasedEvent(orderId, itemName, amount, currencyUnit, paymentMethod, extras);
                TapTapEvent.logPurchasedEvent(event);
            } catch (Throwable ignored) {

            }
        }
    }

    /**
     * Probes by name with Class.forName, so a missing library yields false instead of an error at
     * call time.
     */
    private static boolean checkTaTLib() {
        try {
            Class.forName(TAPEVENT_PATH);
        } catch (Throwable e) {
            return false;
        }
        return true;
    }
}
