/*
 * Closes open panels as a swipe begins and finishes the chat screen once it is swiped fully open.
 */
package com.cyvovel.component.chat.chatFeed

import com.cyvovel.ui.activity.SwipeView

/**
 * Swipe listener of the chat activity
 */
class ChatSwipeListener internal constructor(private val activity: ChatMessagesActivity) : SwipeView.OpeningListener() {
    override fun onSwipeStarted() {
        activity.dismissOpenPanels()
    }

    override fun onOpened() {
        activity.finish()
        // Passing zero for both animations means no default exit transition plays after the swipe.
        activity.overridePendingTransition(0, 0)
    }

}
