/*
 * On any throwable, hides the presenter view's retry control and then logs the error through
 * Logger.
 */
package com.cyvovel.component.chat.chatFeed

import unnamed.Logger

internal class ChatFeedErrorHandler(private val feed: ChatFeedPresenter) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) { onError(throwable) }
    fun onError(it: Throwable) { feed.view.hideRetry(); Logger.log(it) }
}
