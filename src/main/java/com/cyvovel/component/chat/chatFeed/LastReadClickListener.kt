package com.cyvovel.component.chat.chatFeed

import android.view.View

/** A tap on the last-read marker takes the list to the first unread message. */
internal class LastReadClickListener(private val activity: ChatMessagesActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.jumpToLastReadMessage()
    }
}
