/*
 * It forwards the same way as ShareOptionsCallback2: on call, it asks the activity to request the
 * stored share option with the stored enabled flag.
 */
package com.cyvovel.component.chat.chatFeed

import com.cyvovel.ui.component.inputView.shareOptionsView.ChatShareOptionsView
import unnamed.Callback3

class ShareOptionsRunner(
        private val activity: ChatMessagesActivity,
        private val shareOptions: ChatShareOptionsView.ShareOption,
        private val enabled: Boolean) : Callback3 {
    override fun call() {
        activity.requestShareOption(shareOptions, enabled)

    }
}
