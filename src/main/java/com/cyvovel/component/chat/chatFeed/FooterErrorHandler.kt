/*
 * On any throwable, shows the presenter view's loading indicator and then logs the error through
 * Logger.
 */
package com.cyvovel.component.chat.chatFeed

import unnamed.Logger

internal class FooterErrorHandler(private val feed: ChatFeedPresenter) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) { onError(throwable) }
    fun onError(it: Throwable) { feed.view.showLoadingIndicator(); Logger.log(it) }
}
