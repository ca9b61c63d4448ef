package com.cyvovel.component.chat.chatFeed

import com.cyvovel.model.viewModel.ViewPost
import unnamed.DiffUtils

internal class PairResultHandler(private val feed: ChatFeedPresenter) : (Pair<ArrayList<ViewPost>, DiffUtils.ChatFeedResult>) -> Unit {
    override fun invoke(pair: Pair<ArrayList<ViewPost>, DiffUtils.ChatFeedResult>) { onResult(pair) }
    fun onResult(pair: Pair<ArrayList<ViewPost>, DiffUtils.ChatFeedResult>) {
        // Display new messages
        feed.view.showPostsWithState(pair.first, pair.second)

        // The reach-bottom subscription starts only after the new posts are shown.
        feed.subscribeReachBottom()
    }
}
