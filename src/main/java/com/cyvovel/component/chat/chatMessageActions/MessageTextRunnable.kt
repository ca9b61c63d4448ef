/*
 * An RxJava Action that passes its stored text to ChatApi.removeMessages.
 */
package com.cyvovel.component.chat.chatMessageActions

import io.reactivex.functions.Action
import unnamed.ChatApi

class MessageTextRunnable(private val text: String) : Action {
  override fun run() {
    ChatApi.removeMessages(text)
  }
}
