/*
 * When called, reopens the activity's pending share option, passing its pendingWillDestroy flag.
 */
package com.cyvovel.component.chat.chatFeed

import unnamed.Callback3

internal class ChatRetryCallback(private val activity: ChatMessagesActivity) : Callback3 {

    override fun call() {
        activity.openPendingShareOption(activity.pendingWillDestroy)
    }
}
