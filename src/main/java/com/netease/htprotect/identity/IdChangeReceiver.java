/*
 * Broadcast receiver that invalidates the four cached id entries of the DeviceIdProvider
 * singleton.
 */
package com.netease.htprotect.identity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Told by the id provider that its ids changed: the cached entries are read again on the next call. */
public class IdChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DeviceIdProvider provider = DeviceIdProvider.getInstance();
        for (IdCacheEntry entry : new IdCacheEntry[]{provider.firstEntry, provider.secondEntry, provider.thirdEntry, provider.fourthEntry}) {
            // An expiry of 0 lies in the past for any current clock, so each entry counts as
            // expired while its id is kept.
            entry.expiresAt = 0;
        }
    }
}
