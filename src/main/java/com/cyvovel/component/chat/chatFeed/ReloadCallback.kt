/*
 * Hides the second progress indicator, then starts loadFromNetwork for the stored thread id with
 * onComplete as its callback.
 */
package com.cyvovel.component.chat.chatFeed

import kotlin.Unit

internal class ReloadCallback(private val presenter: ChatFeedPresenter,
                              private val threadId: String?,
                              private val onComplete: (() -> Unit)?) : () -> Unit {

    override fun invoke() {
        presenter.view.hideProgress2()
        presenter.loadFromNetwork(threadId, callback = onComplete)
    }
}
