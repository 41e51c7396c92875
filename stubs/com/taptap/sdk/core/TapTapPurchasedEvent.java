// Stand-in for the TapTap SDK (outside code no registry serves; sign-in, update and ad reporting of another company).
// One purchase as reported.
package com.taptap.sdk.core;

import org.json.JSONObject;

public class TapTapPurchasedEvent {
    public final String orderId;
    public final String productName;
    public final double amount;
    public final String currencyType;
    public final String paymentMethod;
    public final JSONObject properties;

    public TapTapPurchasedEvent(String orderId, String productName, double amount, String currencyType,
                                String paymentMethod, JSONObject properties) {
        this.orderId = orderId;
        this.productName = productName;
        this.amount = amount;
        this.currencyType = currencyType;
        this.paymentMethod = paymentMethod;
        this.properties = properties;
    }
}
