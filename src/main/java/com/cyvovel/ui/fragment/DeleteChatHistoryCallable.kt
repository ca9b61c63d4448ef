package com.cyvovel.ui.fragment

import com.cyvovel.application.App
import com.cyvovel.application.Broadcasts
import com.cyvovel.sqlite.model.ChatMessage
import unnamed.ApiResponse
import unnamed.ChatApi
import unnamed.WsEventHandler
import java.util.concurrent.Callable

/**
 * Deletes the thread's messages on the server. On success it rewrites the local cache for the thread
 * and notifies listeners.
 */
internal class DeleteChatHistoryCallable(
        private val fragment: ChatSettingsFragment,
        private val password: String
) : Callable<ApiResponse<Any>> {

    override fun call(): ApiResponse<Any> {
        val e = fragment.event
        // An event takes precedence over a group. When event is null, group must be set, or !!
        // throws.
        val bo = if (e != null)
            ChatApi.deleteEventChatHistory(e.id, password)
        else
            ChatApi.deleteGroupChatHistory(fragment.group!!._id(), password)
        if (bo.isSuccessful) {
            // The event or group id names the chat thread whose stored messages go.
            val threadId = if (fragment.event != null) fragment.event!!.id else fragment.group!!._id()

            val messageDatabase = App.component.chatMessageStore
            val chatDatabase = App.component.chatThreadStore

            messageDatabase.deleteThread(threadId)
            var lastMessage: ChatMessage? = null
            val messages = messageDatabase.getThreadMessages(threadId)
            if (!messages.isEmpty()) {
                // The first element returned is the one stored as the thread's last message.
                lastMessage = messages.iterator().next()
            }

            if (lastMessage != null) {
                chatDatabase.updateLastMessage(lastMessage, threadId)
            }

            // Broadcast comes after the database writes, so receivers read updated data.
            Broadcasts.broadcastAction("chatThreadsUpdated")
            WsEventHandler.refreshUnreadCounts()
        }
        // The response is returned whether or not it succeeded.
        return bo
    }
}
