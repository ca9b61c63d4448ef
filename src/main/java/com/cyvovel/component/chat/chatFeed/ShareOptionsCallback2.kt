/*
 * A Callback3 that, when called, passes its fixed share option and enabled flag to the activity's
 * requestShareOption.
 */
package com.cyvovel.component.chat.chatFeed

import com.cyvovel.ui.component.inputView.shareOptionsView.ChatShareOptionsView
import unnamed.Callback3

class ShareOptionsCallback2(
        private val activity: ChatMessagesActivity,
        private val shareOptions: ChatShareOptionsView.ShareOption,
        private val enabled: Boolean) : Callback3 {
    override fun call() {
        activity.requestShareOption(shareOptions, enabled)
    }
}
