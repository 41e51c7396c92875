package com.bilibili.lib.blconfig.internal

import kotlinx.coroutines.flow.MutableSharedFlow

/** What the config library shares with the host: the current uid, its changes, and the reporter. */
object CommonContext {
    /** Each new uid, for the sources whose data depends on the user. */
    val uidPublisher: MutableSharedFlow<Long> = CommonContextUidPublisherFactory()

    /** Supplies the current uid; the host sets its own. */
    var uid: () -> Long = CommonContextUidDefault

    /** Reports an event name with its values; the host sets its own. */
    var reporter: (String, Map<String, String>) -> Unit = CommonContextNoopReporter

    /** Tells every source collecting [uidPublisher] that the uid is now [uid]. */
    suspend fun publishUid(uid: Long) = CommonContextUidEmitter(uid)()
}
