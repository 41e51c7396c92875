/*
 * Wraps a plain store as Batchable by delegating everything to it and turning writeLater into a
 * synchronous write, so apply() behaves like commit().
 */
package com.bilibili.lib.blkv.internal.sp

import android.content.Context
import com.bilibili.lib.blkv.RawKV
import com.bilibili.lib.blkv.internal.Batchable

/** SharedPreferences over a store shared by processes: apply() saves at once, as other processes read the file. */
internal class MultiProcessBatchedSpImpl(ctx: Context, val name: String, kv: RawKV) :
    BatchedSpImpl(ctx, object : Batchable, RawKV by kv {
        override fun writeLater(clear: Boolean, changes: Map<String, Any?>) = kv.write(clear, changes)
    })
