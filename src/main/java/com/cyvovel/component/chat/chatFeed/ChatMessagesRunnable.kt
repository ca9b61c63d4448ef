/*
 * Runnable that opens the activity's emoji picker each time it runs.
 */
package com.cyvovel.component.chat.chatFeed

internal class ChatMessagesRunnable(private val activity: ChatMessagesActivity) : Runnable {
    override fun run() {
        activity.showEmojiPicker()
    }
}
