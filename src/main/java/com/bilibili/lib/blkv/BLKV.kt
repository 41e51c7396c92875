package com.bilibili.lib.blkv

import android.content.Context
import android.content.SharedPreferences
import com.bilibili.lib.blkv.internal.MultiProcessKV
import com.bilibili.lib.blkv.internal.SingleProcessKV
import com.bilibili.lib.blkv.internal.sp.BLSharedPreferencesFactory
import java.io.File

object BLKV {
    /** The store kept in [file]; one shared by processes re-reads the file and writes it under a file lock. */
    @JvmStatic
    fun toKvs(file: File, multiProcess: Boolean): RawKV = if (multiProcess) MultiProcessKV(file) else SingleProcessKV(file)

    /** SharedPreferences kept in the store named [name]. */
    @JvmStatic
    fun getSharedPreferences(ctx: Context, name: String, multiProcess: Boolean): SharedPreferences =
        BLSharedPreferencesFactory(multiProcess, kvFile(ctx, name), ctx, name)()
}

/** The store named [name] in the app's private files. */
fun Context.getKvs(name: String, multiProcess: Boolean): RawKV = BLKV.toKvs(kvFile(this, name), multiProcess)

private fun kvFile(ctx: Context, name: String) = File(ctx.getDir("blkv", Context.MODE_PRIVATE), name)
