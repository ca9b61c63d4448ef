/*
 * On a click, passes the event's name, location, description, start and end dates and all-day flag
 * to EventParticipationHelper.addToCalendar.
 */
package com.cyvovel.ui.activity

import android.view.View
import com.cyvovel.model.entity.events.Event
import unnamed.EventParticipationHelper

internal class AddToCalendarClickListener(private val activity: EventFeedActivity, private val event: Event) : View.OnClickListener {

    override fun onClick(view: View) {
        EventParticipationHelper.addToCalendar(activity, event.name, event.location, event.description,
                event.startDate, event.endDate, event.allDay)
    }
}
