package com.cyvovel.ui.fragment

import com.cyvovel.application.DataManager
import unnamed.ChatCallbacks

internal class ChatNameListener(private val fragment: SmartSearchFragment) : ChatCallbacks {

    override fun onThreadNameChanged(threadId: String, name: String?) {
        val dataManager = DataManager.create(fragment.activity)
        // Stores the new thread name locally. The name may be null.
        dataManager.updateChatThreadField(threadId, name)
    }

}
