/*
 * Clears the view's selection, then has the presenter subscribe its emoji dialog again.
 */
package com.cyvovel.component.chat.chatFeed

import kotlin.Unit

internal class ResetFeedCallback(private val presenter: ChatFeedPresenter) : () -> Unit {

    override fun invoke() {
        presenter.view.clearSelection()
        presenter.subscribeEmojiDialog()
    }
}
