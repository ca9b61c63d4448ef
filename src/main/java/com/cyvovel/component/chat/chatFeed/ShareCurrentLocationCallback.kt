package com.cyvovel.component.chat.chatFeed

import unnamed.Callback3

/**
 * Calls shareCurrentLocation on the chat activity
 */
internal class ShareCurrentLocationCallback(private val activity: ChatMessagesActivity) : Callback3 {
    /**
     * Each call runs shareCurrentLocation on the activity.
     */
    override fun call() {
        activity.shareCurrentLocation()
    }

}
