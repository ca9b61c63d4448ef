/*
 * Ignores the Int it receives and tells the presenter's view to show the last-read marker.
 */
package com.cyvovel.component.chat.chatFeed

import unnamed.ValueConsumer

internal class ChatFeedRefreshConsumer(private val presenter: ChatFeedPresenter) : ValueConsumer<Int> {
  override fun accept(integer: Int) {
    presenter.view.showLastReadMarker()
  }
}
