/*
 * Builds a BatchedSpImpl over the store that BLKV.toKvs opens from file. When multiProcess is set,
 * it builds the multi-process variant, which also gets ctx and name.
 */
package com.bilibili.lib.blkv.internal.sp

import android.content.Context
import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.blkv.internal.Batchable
import java.io.File

/**
 * Base on [BLKV.toKvs]
 */
internal class BLSharedPreferencesFactory(
    private val multiProcess: Boolean,
    private val file: File,
    private val ctx: Context,
    private val name: String
) : () -> BatchedSpImpl {
    override fun invoke(): BatchedSpImpl {
        return if (multiProcess) {
            MultiProcessBatchedSpImpl(
                ctx, name, BLKV.toKvs(file, multiProcess)
            )
        } else {
            // Single-process mode requires toKvs to return a Batchable store, or this cast throws
            // ClassCastException.
            BatchedSpImpl(ctx, BLKV.toKvs(file, multiProcess) as Batchable)
        }
    }
}
