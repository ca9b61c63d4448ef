/*
 * Adds each received list to the top of the view, then calls presenter.subscribeReachListTop again
 * after every batch.
 */
package com.cyvovel.component.chat.chatFeed

import com.cyvovel.model.viewModel.ViewPost
import kotlin.Unit

internal class PostsUpdateCallback(private val presenter: ChatFeedPresenter) : (ArrayList<ViewPost>) -> Unit {

    override fun invoke(list: ArrayList<ViewPost>) {
        presenter.view.addPostsToTop(list)
        presenter.subscribeReachListTop()
    }
}
