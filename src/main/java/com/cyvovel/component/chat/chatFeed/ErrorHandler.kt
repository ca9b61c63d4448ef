/*
 * Forwards an error to presenter.handleError, together with the thread id and retry flag fixed at
 * construction.
 */
package com.cyvovel.component.chat.chatFeed

import kotlin.Unit

internal class ErrorHandler(
        private val presenter: ChatFeedPresenter,
        private val threadId: String?,
        private val retryOnError: Boolean) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        presenter.handleError(it, threadId, retryOnError)
    }
}
