package com.cyvovel.ui.activity

import com.cyvovel.application.Broadcasts
import unnamed.ApiResponse
import unnamed.ValueConsumer

/**
 * Observer that resets the unread posts counter once the request succeeds and broadcasts the change.
 */
internal class UnreadCountResetObserver internal constructor(private val activity: EventFeedActivity) : ValueConsumer<ApiResponse<Any>> {
  override fun accept(response: ApiResponse<Any>) {
    // A failed request leaves the count unchanged; the broadcast goes out only after zeroing.
    if (response.isSuccessful) {
      activity.event.unreadPostsCount = 0
      Broadcasts.broadcastEventUpdated(activity.event)
    }
  }
}
