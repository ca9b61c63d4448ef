/*
 * Ignores each post from the unread subscription and asks the presenter's view to show retry.
 */
package com.cyvovel.component.chat.chatFeed

import com.cyvovel.model.viewModel.ViewPost
import unnamed.ValueConsumer

internal class ViewPostRefreshConsumer(private val parent: UnreadSubscriptionLambda) : ValueConsumer<ViewPost> {
  override fun accept(post: ViewPost) {
    parent.presenter.view.showRetry()
  }
}
