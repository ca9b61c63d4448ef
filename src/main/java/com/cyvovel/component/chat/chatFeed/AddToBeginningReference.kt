/*
 * Callback that hands each list of posts to the feed view's addPostsToTop; invoke and
 * addToTheBeginning behave identically.
 */
package com.cyvovel.component.chat.chatFeed

import com.cyvovel.component.chat.chatFeed.ChatFeedStore.ChatFeedView
import com.cyvovel.model.viewModel.ViewPost

internal class AddToBeginningReference(private val view: ChatFeedView) : (ArrayList<ViewPost>) -> Unit {
    override fun invoke(posts: ArrayList<ViewPost>) { addToTheBeginning(posts) }
    fun addToTheBeginning(posts: ArrayList<ViewPost>) { view.addPostsToTop(posts) }
}
