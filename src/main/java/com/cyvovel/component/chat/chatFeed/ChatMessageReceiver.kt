/*
 * Reacts only to the chatMessageAdded action. When the broadcast's thread is the one open and the
 * presenter exists, it hands the new message id to the presenter. Other actions and intents
 * without extras are ignored.
 */
package com.cyvovel.component.chat.chatFeed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ChatMessageReceiver(val activity: ChatMessagesActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras

        when (intent.action) {
            "chatMessageAdded" -> {
                if (extras != null) {
                    // A missing chatThreadId reads as an empty string, so isThreadOpened never
                    // receives null.
                    val threadId = extras.getString("chatThreadId", "")
                    if (ChatMessagesActivity.isThreadOpened(threadId) && activity.presenter != null) {
                        activity.presenter.onThreadChanged(extras.getString("chatMessageId", ""))
                    }
                }
            }
        }
    }
}
