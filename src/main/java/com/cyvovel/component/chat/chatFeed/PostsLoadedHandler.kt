/*
 * Adapts a presenter callback: it takes a list of view posts paired with a precomputed DiffUtil
 * result and passes both to the presenter's view for display.
 */
package com.cyvovel.component.chat.chatFeed

import com.cyvovel.model.viewModel.ViewPost
import android.support.v7.util.DiffUtil
import java.util.ArrayList

class PostsLoadedHandler(
        private val presenter: ChatFeedPresenter) : (Pair<ArrayList<ViewPost>, DiffUtil.DiffResult>) -> Unit {
    override fun invoke(postsPair: Pair<ArrayList<ViewPost>, DiffUtil.DiffResult>) {
        presenter.view.showPostsWithState(postsPair.first,
                postsPair.second)
    }
}
