/*
 * Hands out key-value stores and SharedPreferences backed by files in the app's private blkv
 * directory. Single-process stores are cached by absolute path in a concurrent map, so all callers
 * for one file share one in-memory copy. Multi-process stores are made fresh on each call, as they
 * keep nothing beyond the file.
 */
package com.bilibili.lib.blkv

import android.content.Context
import android.content.SharedPreferences
import com.bilibili.lib.blkv.internal.MultiProcessKV
import com.bilibili.lib.blkv.internal.SingleProcessKV
import com.bilibili.lib.blkv.internal.sp.BLSharedPreferencesFactory
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object BLKV {
    private val singleProcessKvs = ConcurrentHashMap<String, SingleProcessKV>()

    /**
     * The store kept in [file]; one shared by processes re-reads the file and writes it under a file lock, one used
     * by this process alone is kept once per file, so that no handle's writes overwrite another's.
     */
    @JvmStatic
    fun toKvs(file: File, multiProcess: Boolean): RawKV =
        if (multiProcess) MultiProcessKV(file) else singleProcessKvs.computeIfAbsent(file.absolutePath) { SingleProcessKV(file) }

    /** SharedPreferences kept in the store named [name]. */
    @JvmStatic
    fun getSharedPreferences(ctx: Context, name: String, multiProcess: Boolean): SharedPreferences =
        BLSharedPreferencesFactory(multiProcess, kvFile(ctx, name), ctx, name)()
}

/** The store named [name] in the app's private files. */
fun Context.getKvs(name: String, multiProcess: Boolean): RawKV = BLKV.toKvs(kvFile(this, name), multiProcess)

/**
 * getDir creates the blkv folder when needed; name is used directly as the file name.
 */
private fun kvFile(ctx: Context, name: String) = File(ctx.getDir("blkv", Context.MODE_PRIVATE), name)
