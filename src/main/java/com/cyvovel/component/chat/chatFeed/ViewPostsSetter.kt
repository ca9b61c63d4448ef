/*
 * A callback that replaces all posts in the chat feed view with the received list.
 */
package com.cyvovel.component.chat.chatFeed

import com.cyvovel.model.viewModel.ViewPost
import java.util.ArrayList

class ViewPostsSetter(private val view: ChatFeedStore.ChatFeedView) : (ArrayList<ViewPost>) -> Unit {
    override fun invoke(t: ArrayList<ViewPost>) {
        view.replacePosts(t)
    }
}
