package com.cyvovel.ui.fragment

import com.cyvovel.application.DataManager
import unnamed.ChatCallbacks

internal class ChatNameListener(private val fragment: SmartSearchFragment) : ChatCallbacks {

    override fun openChatMessage(threadId: String, messageId: String?) {
        val dataManager = DataManager.create(fragment.activity)
        // Opens the thread at the given message (null: at its newest message).
        dataManager.postAtMessage(threadId, messageId)
    }

}
