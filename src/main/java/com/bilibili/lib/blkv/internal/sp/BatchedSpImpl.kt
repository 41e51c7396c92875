/*
 * Adapts a store to the SharedPreferences interface. Reads cast values from the store's getAll()
 * and fall back to the default on a missing key or a type mismatch. Each Editor collects puts,
 * removes and a clear flag; commit() writes them synchronously, apply() through writeLater, and
 * both then post listener callbacks to the main thread.
 */
package com.bilibili.lib.blkv.internal.sp

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Handler
import com.bilibili.lib.blkv.internal.Batchable
import java.util.concurrent.CopyOnWriteArraySet

/** SharedPreferences over a store: each editor's changes go to the store as one batch. */
internal open class BatchedSpImpl(private val ctx: Context, private val kv: Batchable) : SharedPreferences {
    /**
     * Copy-on-write, so a posted callback can iterate while listeners register or unregister.
     */
    private val listeners = CopyOnWriteArraySet<OnSharedPreferenceChangeListener>()

    override fun getAll(): Map<String, *> = kv.getAll()
    /**
     * Each getter takes a fresh snapshot from the store, so a value saved by another editor shows
     * up on the next read.
     */
    override fun getString(key: String, defValue: String?): String? = kv.getAll()[key] as? String ?: defValue
    @Suppress("UNCHECKED_CAST")
    override fun getStringSet(key: String, defValues: Set<String>?): Set<String>? =
        kv.getAll()[key] as? Set<String> ?: defValues
    override fun getInt(key: String, defValue: Int): Int = kv.getAll()[key] as? Int ?: defValue
    override fun getLong(key: String, defValue: Long): Long = kv.getAll()[key] as? Long ?: defValue
    override fun getFloat(key: String, defValue: Float): Float = kv.getAll()[key] as? Float ?: defValue
    override fun getBoolean(key: String, defValue: Boolean): Boolean = kv.getAll()[key] as? Boolean ?: defValue
    override fun contains(key: String): Boolean = kv.getAll().containsKey(key)
    override fun edit(): SharedPreferences.Editor = Editor()

    override fun registerOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener) {
        listeners.add(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener) {
        listeners.remove(listener)
    }

    private inner class Editor : SharedPreferences.Editor {
        private val changes = HashMap<String, Any?>()
        private var clear = false

        private fun put(key: String, value: Any?): SharedPreferences.Editor = also { changes[key] = value }
        override fun putString(key: String, value: String?) = put(key, value)
        override fun putStringSet(key: String, values: Set<String>?) = put(key, values)
        override fun putInt(key: String, value: Int) = put(key, value)
        override fun putLong(key: String, value: Long) = put(key, value)
        override fun putFloat(key: String, value: Float) = put(key, value)
        override fun putBoolean(key: String, value: Boolean) = put(key, value)
        /**
         * A null value in changes is how the store removes a key, so putString(key, null) removes
         * it too.
         */
        override fun remove(key: String) = put(key, null)
        /**
         * change() empties the map before applying this editor's changes, whatever order clear()
         * and the puts were called in.
         */
        override fun clear(): SharedPreferences.Editor = also { clear = true }

        override fun commit(): Boolean {
            kv.write(clear, changes)
            notifyListeners()
            // Returns true whenever kv.write returns normally.
            return true
        }

        override fun apply() {
            kv.writeLater(clear, changes)
            notifyListeners()
        }

        /** Listeners hear of each changed key on the main thread, as with the platform's SharedPreferences. */
        private fun notifyListeners() {
            if (listeners.isEmpty()) return
            // The keys are copied before posting, so the callback reports this save's keys even if
            // the editor is used again; a clear with no other changes reports no keys.
            val keys = changes.keys.toList()
            Handler(ctx.mainLooper).post {
                for (key in keys) listeners.forEach { it.onSharedPreferenceChanged(this@BatchedSpImpl, key) }
            }
        }
    }
}
