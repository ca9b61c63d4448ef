/*
 * An RxJava Action that, when run, calls ChatApi.getMessage with the stored message's id.
 */
package com.cyvovel.component.chat.chatMessageActions

import com.cyvovel.sqlite.model.ChatMessage
import io.reactivex.functions.Action
import unnamed.ChatApi

class MessageIdRunnable(private val message: ChatMessage) : Action {
    override fun run() {
        ChatApi.getMessage(message.id())
    }
}
