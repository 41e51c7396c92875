/*
 * getPlatform returns name(), so its string round-trips through valueOf.
 */
package com.base.socializelib.config;

/** The share targets the handlers name themselves by. */
public enum SharePlatform {
    TAPTAP,
    DOUYIN_PUBLISH,
    DOUYIN_CONTACT;

    public String getPlatform() {
        return name();
    }
}
