/*
 * Completion action after all chats are marked read: resubscribes the activity's counters, then
 * shows a confirmation message.
 */
package com.cyvovel.ui.activity

import com.cyvovel.pro.R
import io.reactivex.functions.Action

internal class MarkAllChatsReadRunnable(private val activity: MainActivity) : Action {
    override fun run() {
        activity.subscribeCounters()
        activity.showInfoResource(R.string.chat_label_all_chats_marked_as_read)
    }
}
