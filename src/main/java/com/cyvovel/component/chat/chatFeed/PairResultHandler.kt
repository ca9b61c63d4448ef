/*
 * Takes a new post list paired with its DiffUtil result and passes both to the feed view. It then
 * re-subscribes the presenter to list-bottom events through subscribeReachListBottom.
 */
package com.cyvovel.component.chat.chatFeed

import com.cyvovel.model.viewModel.ViewPost
import android.support.v7.util.DiffUtil

internal class PairResultHandler(private val feed: ChatFeedPresenter) : (Pair<ArrayList<ViewPost>, DiffUtil.DiffResult>) -> Unit {
    override fun invoke(pair: Pair<ArrayList<ViewPost>, DiffUtil.DiffResult>) { onResult(pair) }
    fun onResult(pair: Pair<ArrayList<ViewPost>, DiffUtil.DiffResult>) {
        // Display new messages
        feed.view.showPostsWithState(pair.first, pair.second)

        feed.subscribeReachListBottom()
    }
}
