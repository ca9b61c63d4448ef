/*
 * Click listener that forwards every click to the activity presenter's onPause.
 */
package com.cyvovel.component.chat.chatFeed

import android.view.View

class ChatInputClickListener(private val activity: ChatMessagesActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.presenter.onPause()
    }
}
