/*
 * Hides the emoji picker whenever the share options are shown, so the two panels are not open at
 * the same time.
 */
package com.cyvovel.component.chat.chatFeed

import com.cyvovel.ui.component.inputView.shareOptionsView.ChatShareOptionsView

/**
 * Share options toggle listener
 */
class ChatShareOptionsListener internal constructor(private val activity: ChatMessagesActivity) : ChatShareOptionsView.OptionsToggleListener() {
    override fun onOptionsShow() {
        activity.hideEmojiPicker()
    }

}
