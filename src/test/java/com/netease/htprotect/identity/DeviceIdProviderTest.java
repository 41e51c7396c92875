/*
 * Tests DeviceIdProvider's per-entry id cache and ServiceIdFetcher's null answers. The first test
 * fills secondEntry directly with an id that has not yet expired, then sends an IdChangeReceiver
 * broadcast. After the broadcast the cached id is no longer returned, and the provider records
 * that its lookup got no answer.
 */
package com.netease.htprotect.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cachedIdUntilChangedThenAsksTheProviderWhichDoesNotAnswer() {
        // Resetting the singleton keeps cache state from another test in the same JVM out of this
        // one.
        DeviceIdProvider.instance = null;
        DeviceIdProvider provider = DeviceIdProvider.getInstance();
        assertNull(provider.getIdForEntry(context, null));

        IdCacheEntry entry = provider.secondEntry;
        entry.id = "cached-id";
        // Sets the expiry 60,000 ms, one minute, past now, so the entry stays valid for the whole
        // test.
        entry.expiresAt = System.currentTimeMillis() + 60_000;
        assertEquals("cached-id", provider.getIdForEntry(context, entry));
        // available is still null, which shows that answering from the cache did not ask the
        // provider.
        assertNull(provider.available);

        // An Intent with no action is enough to make the cached id unusable.
        new IdChangeReceiver().onReceive(context, new Intent());
        assertNull(provider.getIdForEntry(context, entry));
        assertEquals(Boolean.FALSE, provider.available);
    }

    @Test
    public void serviceIdIsNullOnTheMainThreadAndWhenNoServiceBinds() throws Exception {
        // Under Robolectric the test thread is the main thread, which gives null. The worker
        // thread also gets null, because no service binds here.
        assertNull(ServiceIdFetcher.fetchId(context));
        assertNull(Executors.newSingleThreadExecutor().submit(() -> ServiceIdFetcher.fetchId(context)).get());
    }
}
