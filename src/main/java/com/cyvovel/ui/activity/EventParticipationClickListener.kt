/*
 * A click listener that opens the participation menu for one event shown in the event feed.
 */
package com.cyvovel.ui.activity

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.events.Event
import unnamed.EventParticipationHelper

internal class EventParticipationClickListener(host: EventFeedActivity, event: Event) : View.OnClickListener {
  private val host: EventFeedActivity
  private val event: Event
  override fun onClick(view: View?) {
    // The cast is to a nullable type, so if the layout is not found, null is passed on instead of
    // failing. The menu gets the event's id, its current participation and the host's attending
    // listener.
    val layoutParticipation = host.findCachedViewById(ViewIds.layoutParticipation) as LinearLayout?
    EventParticipationHelper.showParticipationMenu(host, layoutParticipation, event.id,
            event.participation, EventFeedActivity.getAttendingListener(host))
  }

  init {
    this.host = host
    this.event = event
  }
}
