/*
 * Callback3 that, when called, asks the activity to apply the stored share option with the stored
 * flag.
 */
package com.cyvovel.component.chat.chatFeed

import com.cyvovel.ui.component.inputView.shareOptionsView.ChatShareOptionsView
import unnamed.Callback3

internal class ShareOptionsCallback(
    private val activity: ChatMessagesActivity,
    private val shareOptions: ChatShareOptionsView.ShareOption,
    private val shareFlag: Boolean
) : Callback3 {
    override fun call() {
        activity.requestShareOption(shareOptions, shareFlag)
    }
}
