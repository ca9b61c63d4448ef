/*
 * Sends any Rx error to the chat-creating activity's handleError and ignores the Throwable itself.
 */
package com.cyvovel.ui.activity

import io.reactivex.functions.Consumer

internal class ChatCreatingErrorConsumer<T>(private val activity: ChatCreatingActivity) : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    activity.handleError()
  }
}
