package com.cyvovel.component.chat.chatFeed

import unnamed.ChatApi
import unnamed.Nfa

/**
 * This sends one typing indicator for argument on every run.
 */
class StringRunnable(private val argument: String) : Nfa {

    override fun run() {
        ChatApi.sendTypingIndicator(argument)
    }
}
