package com.cyvovel.component.chat.chatFeed

import com.cyvovel.ui.component.inputView.shareOptionsView.ChatShareOptionsView

/**
 * Opening the share options closes whatever else is open over the chat (popups, emoji board,
 * message actions), so the options show alone.
 */
internal class ShareOptionsListener(private val activity: ChatMessagesActivity) : ChatShareOptionsView.OptionsToggleListener() {
    override fun onOptionsShow() {
        activity.dismissOpenPanels()
    }
}
