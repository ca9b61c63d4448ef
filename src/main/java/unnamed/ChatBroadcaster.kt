/*
 * Sends chat events as local broadcasts inside the app through LocalBroadcastManager, with one
 * method per event. Each event is an Intent with a fixed action string, and its extras carry
 * thread and message ids. Receivers must register for these exact action strings and read the same
 * extra keys. The class keeps no state apart from the Context used to look up the manager.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager

class ChatBroadcaster(private val context: Context) {

    fun notifyChatThreadsUpdated() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("chatThreadsUpdated"))
    }

    fun notifyChatThreadRenewalNeeded(chatThreadId: String) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("chatThreadRenewalNeeded").apply {
            putExtra("chatThreadId", chatThreadId)
        })
    }

    /**
     * The old local id and the new id travel in one broadcast, under localChatMessageId and
     * chatMessageId.
     */
    fun notifyLocalChatMessageUpdated(threadId: String, localMessageId: String, newMessageId: String) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("localChatMessageUpdated").apply {
            putExtra("chatThreadId", threadId)
            putExtra("localChatMessageId", localMessageId)
            putExtra("chatMessageId", newMessageId)
        })
    }

    fun notifyCloudStorageLimitReached() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("cloudStorageLimitReached"))
    }

    fun notifyChatThreadClosed(threadId: String) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("chatThreadClosed").apply {
            putExtra("chatThreadId", threadId)
        })
    }

    fun notifyChatMessageDeleted(chatThreadId: String, chatMessageId: String) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("chatMessageDeleted").apply {
            putExtra("chatThreadId", chatThreadId)
            putExtra("chatMessageId", chatMessageId)
        })
    }

    /**
     * progress is written as a Float extra, so a receiver has to read it with getFloatExtra.
     */
    fun notifyChatMessageProgressUpdated(chatMessageId: String, progress: Float) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("chatMessageProgressUpdated").apply {
            putExtra("chatMessageId", chatMessageId)
            putExtra("chatMessageProgress", progress)
        })
    }
}
