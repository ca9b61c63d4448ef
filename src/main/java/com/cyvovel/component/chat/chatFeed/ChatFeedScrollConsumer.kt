/*
 * Receives an index and passes it to the feed view's showNewMessagesBanner.
 */
package com.cyvovel.component.chat.chatFeed

import unnamed.ValueConsumer

/**
 * Feed scroll consumer
 */
internal class ChatFeedScrollConsumer<T>(private val feedHost: ChatFeedPresenter) : ValueConsumer<Int> {
    public override fun accept(index: Int) {
        feedHost.view.showNewMessagesBanner(index)
    }

}
