/*
 * Marks the activity's current event as read through the participation API when called. The event
 * id is read when the call runs.
 */
package com.cyvovel.ui.activity

import unnamed.ApiResponse
import unnamed.EventParticipationApi2
import java.util.concurrent.Callable

internal class EventMarkReadCallable internal constructor(private val activity: EventFeedActivity) : Callable<ApiResponse<Any>> {

  override fun call(): ApiResponse<Any> {
    return EventParticipationApi2.markAsRead(activity.event.id)
  }
}
