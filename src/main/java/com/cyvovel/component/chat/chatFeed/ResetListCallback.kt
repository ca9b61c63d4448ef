/*
 * Starts presenter.loadFromNetwork for the thread id it receives, using that method's defaults for
 * everything else.
 */
package com.cyvovel.component.chat.chatFeed

import kotlin.Unit

internal class ResetListCallback(private val presenter: ChatFeedPresenter) : (String?) -> Unit {

    override fun invoke(threadId: String?) {
        presenter.loadFromNetwork(threadId)
    }
}
