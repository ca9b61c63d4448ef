package com.cyvovel.ui.fragment

import unnamed.DialogHelper

internal class DeleteHistoryPasswordListener(private val fragment: ChatSettingsFragment) : DialogHelper.Listener {

    override fun onTextEntered(value: String) {
        // The entered text becomes the new chat name.
        fragment.deleteChatHistory(value)
    }
}
