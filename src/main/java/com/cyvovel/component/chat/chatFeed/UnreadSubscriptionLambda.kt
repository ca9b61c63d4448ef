/*
 * Given a position, replaces the presenter's messagesSubscription with a new one on the view's
 * post stream, filtered by FirstUnreadReference over the interactor. Each post that passes the
 * filter triggers showRetry, errors go to Logger.e, and the view then scrolls to the position.
 */
package com.cyvovel.component.chat.chatFeed

import kotlin.jvm.internal.Lambda

internal class UnreadSubscriptionLambda(val presenter: ChatFeedPresenter) : Lambda<Unit>(1), Function1<Int, Unit> {
  override fun invoke(p1: Int) {
    subscribeUnread(p1)
  }

  fun subscribeUnread(integer: Int) {
    // The old subscription is disposed first so that only one stays active and repeated calls
    // don't stack consumers.
    if (presenter.messagesSubscription != null) {
      presenter.messagesSubscription?.dispose()
    }

    presenter.messagesSubscription = presenter.view.getPostObservable()
            .filter(FirstUnreadReference(presenter.interactor))
            .subscribe(ViewPostRefreshConsumer(this),
                    ErrorLogReference.instance)
    presenter.view.scrollToPosition(integer)
  }
}
