/*
 * Clears chat unread state: it resets the counters cache, sets every stored thread's unread count
 * to 0, then broadcasts that the chat threads changed.
 */
package com.cyvovel.ui.activity

import com.cyvovel.application.App
import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.session.CountersCache
import io.reactivex.functions.Action

internal object ResetChatCountersRunnable : Action {
    override fun run() {
        CountersCache.getInstance().resetChat()
        App.component.chatThreadStore.let { store -> store.getAllThreads().forEach { store.updateThreadUnreadCount(it.id(), 0) } }
        // Broadcast last, so receivers read counts that are already zero.
        Broadcasts.broadcastAction("chatThreadsUpdated")
    }
}
