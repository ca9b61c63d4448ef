/*
 * Shows the cached thread, hides the second progress indicator, and updates the list from the
 * cached posts before always continuing with a network load.
 */
package com.cyvovel.component.chat.chatFeed

import kotlin.Unit

internal class LoadResultHandler(
        private val presenter: ChatFeedPresenter,
        private val threadId: String?,
        private val onComplete: (() -> Unit)?) : (ChatFeedStore.LoadResult) -> Unit {

    override fun invoke(result: ChatFeedStore.LoadResult) {
        presenter.view.showChatThread(result.chatThread)
        presenter.view.hideProgress2()
        // With a thread id and cached posts, neither branch runs, so the list stays as it is until
        // the network load. With no posts, showNoPosts runs whatever the thread id.
        if (threadId == null && !result.viewPosts.isEmpty()) {
            presenter.view.addPostsToBottom(result.viewPosts)
        } else if (result.viewPosts.isEmpty()) {
            presenter.view.showNoPosts()
        }
        // Runs in every case and tells loadFromNetwork whether the cached list was empty.
        presenter.loadFromNetwork(threadId, result.viewPosts.isEmpty(), onComplete)
    }
}
