/*
 * Runnable that clears the messagesLoaded flag on the owner's activity.
 */
package com.cyvovel.component.chat.chatFeed

class ChatActivityRunnable(private val owner: ChatSendClickHandler) : Runnable {
    override fun run() {
        owner.activity.messagesLoaded = false
    }
}
