/*
 * A singleton that forwards each lookup unchanged to the JalnoVel instance, so the default applies
 * as that facade decides. Nothing is cached here.
 */
package com.base.featureflag;

import com.jalnovel.android.main.shell.JalnoVel;

/** Feature flags, answered by the SDK facade (JalnoVel.getFeatureFlagByKey): one flag store for the SDK. */
public class FeatureFlagsAPI {
    private static final FeatureFlagsAPI INSTANCE = new FeatureFlagsAPI();

    public static FeatureFlagsAPI getInstance() {
        return INSTANCE;
    }

    /** The flag's value, or defaultValue when it is not set. */
    public String getFeatureFlagByKey(String key, String defaultValue) {
        return JalnoVel.getInstance().getFeatureFlagByKey(key, defaultValue);
    }
}
