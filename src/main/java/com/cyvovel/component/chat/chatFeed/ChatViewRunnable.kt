/*
 * Runnable that makes a later showShareDialog call with the view and the two flags captured at
 * construction.
 */
package com.cyvovel.component.chat.chatFeed

import android.view.View

 class ChatViewRunnable(private val activity: ChatMessagesActivity, private val view: View?, private val flagFirst: Boolean, private val flagSecond: Boolean) : Runnable {

    override fun run() {
        activity.showShareDialog(view, flagFirst, flagSecond)
    }
}
