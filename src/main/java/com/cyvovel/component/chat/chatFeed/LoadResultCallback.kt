/*
 * Shows the loaded chat thread, gives the whole LoadResult to presenter.handleChatData, then runs
 * the optional completion callback.
 */
package com.cyvovel.component.chat.chatFeed

import kotlin.Unit

internal class LoadResultCallback(
        private val presenter: ChatFeedPresenter,
        private val onComplete: (() -> Unit)?) : (ChatFeedStore.LoadResult) -> Unit {

    override fun invoke(result: ChatFeedStore.LoadResult) {
        presenter.view.showChatThread(result.chatThread)
        presenter.handleChatData(result)
        onComplete?.invoke()
    }
}
