/*
 * setPlatformDevInfo stores the map under the platform name, replacing any earlier one, and
 * returns this for chaining. getPlatformDevInfo gives null for a platform never set.
 */
package com.base.socializelib.config;

import java.util.HashMap;
import java.util.Map;

/** Each platform's settings (e.g. app_id), by platform name. */
public class PlatformConfig {
    private final Map<String, Map<String, String>> mDevInfos = new HashMap<>();

    public PlatformConfig setPlatformDevInfo(String platform, Map<String, String> devInfo) {
        mDevInfos.put(platform, devInfo);
        return this;
    }

    public Map<String, String> getPlatformDevInfo(String platform) {
        return mDevInfos.get(platform);
    }
}
