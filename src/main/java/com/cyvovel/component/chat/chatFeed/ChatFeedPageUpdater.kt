package com.cyvovel.component.chat.chatFeed

import com.cyvovel.model.viewModel.ViewPost
import kotlin.Pair
import unnamed.DiffUtils

/**
 * Posts update
 */
internal class ChatFeedPageUpdater(private val feedHost: ChatFeedPresenter) : (Pair<ArrayList<ViewPost>, DiffUtils.ChatFeedResult>) -> Unit {
    /**
     * first is the post list, second the diff result; both reach the view in one call, keeping
     * list and diff together.
     */
    public override fun invoke(posts: Pair<ArrayList<ViewPost>, DiffUtils.ChatFeedResult>) {
        feedHost.view.showPostsWithState(posts.first, posts.second)
    }

}
