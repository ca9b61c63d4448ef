package com.cyvovel.ui.activity

import android.view.View
import com.cyvovel.model.entity.events.Event
import unnamed.EventParticipationHelper

internal class EventShareClickListener(private val fragment: EventFeedActivity, private val event: Event) : View.OnClickListener {

    override fun onClick(view: View) {
        // Uses the event captured at construction, not the activity's current event.
        EventParticipationHelper.addToCalendar(fragment, event.name, event.location, event.description,
                event.startDate, event.endDate, event.allDay)
    }
}
