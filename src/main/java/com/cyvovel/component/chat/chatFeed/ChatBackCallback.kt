package com.cyvovel.component.chat.chatFeed

import unnamed.Callback

/**
 * Calls shareCurrentLocation on the chat activity
 */
internal class ChatBackCallback(private val activity: ChatMessagesActivity) : Callback {
    /**
     * Each call runs shareCurrentLocation on the activity.
     */
    override fun onComplete() {
        activity.shareCurrentLocation()
    }

}
