/*
 * Looks up device identifiers through a content provider and caches them in per-key entries.
 * getInstance hands out one shared instance. queryAvailability probes the provider and stores the
 * outcome in available. getIdForEntry returns an entry's id while its expiry lies ahead; otherwise
 * it queries the provider with the entry's key, copies the row into the entry and, for any status
 * other than 1000, registers a change receiver once and rechecks availability. readRow turns a
 * cursor's first row into a CursorRow, and decryptString decodes every string the queries use.
 */
package com.netease.htprotect.identity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

public class DeviceIdProvider {

    /**
     * Null means not probed yet; otherwise it holds the last result of queryAvailability, which is
     * reused unless a caller forces a new probe.
     */
    public Boolean available;

    /**
     * Each entry carries a key plus the id, status and expiry that getIdForEntry rewrites in place
     * after every provider query.
     */
    public IdCacheEntry firstEntry = new IdCacheEntry(decryptString(new char[]{}, ""));

    public IdCacheEntry secondEntry = new IdCacheEntry(decryptString(new char[]{}, ""));

    public IdCacheEntry thirdEntry = new IdCacheEntry(decryptString(new char[]{}, ""));

    public IdCacheEntry fourthEntry = new IdCacheEntry(decryptString(new char[]{}, ""));

    /**
     * Assigned once under the instance lock in getIdForEntry; a non-null value means the receiver
     * is already registered.
     */
    public BroadcastReceiver changeReceiver;

    public static volatile DeviceIdProvider instance;

    /**
     * Double-checked locking: volatile on instance lets a thread that skips the lock see a fully
     * constructed object.
     */
    public static DeviceIdProvider getInstance() {
        if (instance == null) {
            synchronized (DeviceIdProvider.class) {
                if (instance == null) {
                    instance = new DeviceIdProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Callers always get a row back, never null: missing columns leave the CursorRow defaults, and
     * any cursor exception is swallowed.
     */
    private static CursorRow readRow(Cursor cursor) {
        CursorRow row = new CursorRow();
        if (cursor != null && !cursor.isClosed()) {
            try {
                // The result of moveToFirst is ignored; on an empty cursor the following reads
                // throw and are caught below.
                cursor.moveToFirst();
                int valueIdx = cursor.getColumnIndex(decryptString(new char[]{}, ""));
                if (valueIdx >= 0) {
                    row.value = cursor.getString(valueIdx);
                }

                int statusIdx = cursor.getColumnIndex(decryptString(new char[]{}, ""));
                if (statusIdx >= 0) {
                    row.status = cursor.getInt(statusIdx);
                }

                int expiresIdx = cursor.getColumnIndex(decryptString(new char[]{}, ""));
                if (expiresIdx >= 0) {
                    row.expiresAt = cursor.getLong(expiresIdx);
                }
            } catch (Exception ignored) {
            }
        }
        return row;
    }

    /**
     * Decodes buf in place and returns it as a String. Characters above 255 are XORed with the low
     * byte of the key character; the rest pass through 8-bit rotate, index add/XOR and offset
     * steps before a final key XOR.
     */
    private static String decryptString(char[] buf, String key) {
        int keyLen = key.length();
        for (int i = 0; i < buf.length; i++) {
            char c = buf[i];
            if (c > 255) {
                buf[i] = (char) ((c ^ (key.charAt(i % keyLen) & 255)) & 0xffff);
            } else {
                int step1 = ((((((c << 7) | (c >> 1)) & 255) + i & 255) ^ i) & 255) + 118 & 255;
                int step2 = (((((step1 << 7) & 255) ^ ((step1 >> 1) & 255)) & 255) - 138) & 255;
                buf[i] = (char) (((((step2 << 5) & 255) | ((step2 >> 3) & 255)) & 255 ^ key.charAt(i % keyLen)) & 255);
            }
        }
        return new String(buf);
    }

    /**
     * Every failure path stores false, so later calls without force return at once.
     */
    private boolean queryAvailability(Context context, boolean force) {
        Boolean cached = available;
        if (cached != null && !force) {
            return cached;
        }
        if (context == null || !ProviderSupport.isSupported(context, decryptString(new char[]{}, ""))) {
            available = false;
            return false;
        }
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(decryptString(new char[]{}, ""));
            cursor = context.getContentResolver().query(uri, null, null, new String[]{decryptString(new char[]{}, "")}, null);
            if (cursor == null) {
                available = false;
                return false;
            }
            CursorRow row = readRow(cursor);
            // Only a first-row value equal to the decoded expected string marks the provider
            // available.
            if (decryptString(new char[]{}, "").equals(row.value)) {
                available = true;
                return true;
            }
            available = false;
            return false;
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        available = false;
        return false;
    }

    public final String getIdForEntry(Context context, IdCacheEntry entry) {
        if (entry == null) {
            return null;
        }
        // Any expiry not after the current time, such as 0, forces a fresh query.
        if (entry.expiresAt > System.currentTimeMillis()) {
            return entry.id;
        }
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(decryptString(new char[]{}, ""));
            cursor = context.getContentResolver().query(uri, null, null, new String[]{entry.key}, null);
            if (cursor == null) {
                // A null cursor only refreshes the unforced availability cache and yields no id.
                queryAvailability(context, false);
                return null;
            }
            CursorRow row = readRow(cursor);
            // The entry is updated before the status check, so non-1000 results are cached with
            // their expiry too.
            entry.id = row.value;
            entry.expiresAt = row.expiresAt;
            entry.status = row.status;
            if (row.status == 1000) {
                return row.value;
            }
            synchronized (this) {
                // 仅注册一次广播接收器
                if (changeReceiver == null) {
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(decryptString(new char[]{}, ""));
                    IdChangeReceiver receiver = new IdChangeReceiver();
                    changeReceiver = receiver;
                    // From API 33, registering this kind of receiver needs an export flag, so the
                    // five-argument overload is used there; both calls require senders to hold the
                    // decoded permission.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        context.registerReceiver(receiver, filter, decryptString(new char[]{}, ""), null);
                    } else {
                        context.registerReceiver(receiver, filter, decryptString(new char[]{}, ""), null, Context.RECEIVER_EXPORTED);
                    }
                }
            }
            // A false availability is probed again with force; the outcome does not change the
            // returned id.
            if (!queryAvailability(context, false)) {
                queryAvailability(context, true);
            }
            return row.value;
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached only after an exception was caught.
        return null;
    }
}
