/*
 * Forwards the index of a scrolled-to item to the feed presenter's onScrolledTo.
 */
package com.cyvovel.component.chat.chatFeed

/**
 * Feed load more reference
 */
internal class ChatFeedLoadMoreReference(private val presenter: ChatFeedPresenter) : (Int) -> Unit {

    override operator fun invoke(index: Int) {
        presenter.onScrolledTo(index)
    }

}
