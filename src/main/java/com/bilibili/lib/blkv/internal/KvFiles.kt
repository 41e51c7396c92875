/*
 * Keeps store contents as one serialized HashMap per file, read and written with Java object
 * streams. SingleProcessKV loads once, then reads and changes its map under that map's lock,
 * saving inline or on one background thread. MultiProcessKV keeps nothing and loads the file again
 * on every read. It does each load-change-save under an OS file lock, so processes take turns.
 */
package com.bilibili.lib.blkv.internal

import com.bilibili.lib.blkv.RawKV
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.RandomAccessFile
import java.util.concurrent.Executors

/**
 * A single daemon thread, so queued saves run in order and never keep the process alive.
 */
private val saver = Executors.newSingleThreadExecutor { Thread(it, "blkv-save").apply { isDaemon = true } }

@Suppress("UNCHECKED_CAST")
private fun load(file: File): HashMap<String, Any> =
    if (file.exists()) ObjectInputStream(file.inputStream().buffered()).use { it.readObject() as HashMap<String, Any> }
    else HashMap()

/** Writes a new file and renames it over the old one, so a reader never sees half a file. */
private fun save(file: File, map: HashMap<String, Any>) {
    val tmp = File(file.path + ".tmp")
    ObjectOutputStream(tmp.outputStream().buffered()).use { it.writeObject(map) }
    tmp.renameTo(file)
}

private fun change(map: HashMap<String, Any>, clear: Boolean, changes: Map<String, Any?>) {
    if (clear) map.clear()
    for ((key, value) in changes) {
        // Sets are copied, so later edits to the caller's set do not reach the stored map.
        if (value == null) map.remove(key) else map[key] = if (value is Set<*>) HashSet(value) else value
    }
}

/** A store used by one process: read once, then kept in memory. */
internal class SingleProcessKV(private val file: File) : Batchable {
    private val map = load(file)

    override fun getAll(): Map<String, Any> = synchronized(map) { HashMap(map) }

    override fun write(clear: Boolean, changes: Map<String, Any?>) = synchronized(map) {
        change(map, clear, changes)
        save(file, map)
    }

    override fun writeLater(clear: Boolean, changes: Map<String, Any?>) {
        synchronized(map) { change(map, clear, changes) }
        // The save takes the same lock and writes whatever the map holds when it runs, including
        // changes made after this call.
        saver.execute { synchronized(map) { save(file, map) } }
    }
}

/** A store shared by processes: each read loads the file, each write is made under a lock on it. */
internal class MultiProcessKV(private val file: File) : RawKV {
    override fun getAll(): Map<String, Any> = load(file)

    override fun write(clear: Boolean, changes: Map<String, Any?>) {
        // The lock is taken on a separate .lock file, because save replaces the data file by
        // rename.
        RandomAccessFile(file.path + ".lock", "rw").use { lockFile ->
            lockFile.channel.lock().use {
                val map = load(file)
                change(map, clear, changes)
                save(file, map)
            }
        }
    }
}
