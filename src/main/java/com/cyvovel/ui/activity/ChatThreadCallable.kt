/*
 * Finds or creates the chat thread for the activity's selected user ids, which are read when call
 * runs, not earlier.
 */
package com.cyvovel.ui.activity

import com.cyvovel.sqlite.model.ChatThread
import java.util.concurrent.Callable
import unnamed.ChatThreadActions

class ChatThreadCallable(private val activity: ChatCreatingActivity) : Callable<ChatThread> {
    override fun call(): ChatThread {
        return ChatThreadActions.findOrCreateChatThread(activity.selectedUserIds)
    }
}
