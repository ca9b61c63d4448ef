package com.cyvovel.ui.fragment

import unnamed.DialogHelper

internal class DeleteHistoryPasswordListener(private val fragment: ChatSettingsFragment) : DialogHelper.Listener {

    override fun onTextEntered(value: String) {
        // The entered text is the password the deletion asks for.
        fragment.deleteChatHistory(value)
    }
}
