/*
 * Callbacks that update the sharing screen: posting state and whether public posting is allowed,
 * created posts, success, post and destination lists, a GIPHY link, errors and no connection.
 */
package com.cyvovel.component.postSharing

import com.cyvovel.model.entity.GiphyLink
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.ui.component.postDestination.PostDestination
import unnamed.ChatThreadSummary

interface PostSharingViewCallbacks {
    fun setPostingState(posting: Boolean, canBePublic: Boolean)
    fun showCreatedPost(post: ChatThreadSummary)
    fun success()
    fun showPosts(posts: List<ViewPost>)
    fun showDestinations(destinations: List<PostDestination>)
    fun showGiphyLink(link: GiphyLink)
    fun error()
    fun showNoInternet()
}
