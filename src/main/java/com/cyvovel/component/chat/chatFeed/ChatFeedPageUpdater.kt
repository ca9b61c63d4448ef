/*
 * Unpacks a list of posts and its DiffUtil result and hands both to the presenter's view, so the
 * list can be updated from the diff.
 */
package com.cyvovel.component.chat.chatFeed

import com.cyvovel.model.viewModel.ViewPost
import kotlin.Pair
import android.support.v7.util.DiffUtil

/**
 * Posts update
 */
internal class ChatFeedPageUpdater(private val feedHost: ChatFeedPresenter) : (Pair<ArrayList<ViewPost>, DiffUtil.DiffResult>) -> Unit {
    public override fun invoke(posts: Pair<ArrayList<ViewPost>, DiffUtil.DiffResult>) {
        feedHost.view.showPostsWithState(posts.first, posts.second)
    }

}
