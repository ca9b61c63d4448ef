/*
 * Rx Action that sends a typing indicator through ChatApi for its string.
 */
package com.cyvovel.component.chat.chatFeed

import unnamed.ChatApi
import io.reactivex.functions.Action

class StringRunnable(private val argument: String) : Action {

    override fun run() {
        ChatApi.sendTypingIndicator(argument)
    }
}
