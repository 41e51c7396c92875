/*
 * Mutable cache slot for one id. Its key is fixed, while the public id, status and expiresAt are
 * rewritten by whoever refreshes it.
 */
package com.netease.htprotect.identity;

/** One id the device's id provider hands out, kept until it expires. */
public class IdCacheEntry {

    public final String key;

    public String id;

    /** Time in milliseconds until which id is served from here without asking the provider. */
    public long expiresAt;

    public int status;

    public IdCacheEntry(String key) {
        this.key = key;
    }
}
