package com.cyvovel.component.chat.chatFeed

import com.cyvovel.model.viewModel.ViewPost
import unnamed.DiffUtils
import java.util.ArrayList

/**
 * Passes the posts and their diff result to the view in a single call.
 */
class PostsLoadedHandler(
        private val presenter: ChatFeedPresenter) : (Pair<ArrayList<ViewPost>, DiffUtils.ChatFeedResult>) -> Unit {
    override fun invoke(postsPair: Pair<ArrayList<ViewPost>, DiffUtils.ChatFeedResult>) {
        presenter.view.showPostsWithState(postsPair.first,
                postsPair.second)
    }
}
