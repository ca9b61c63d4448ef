/*
 * Keeps the event screen's attending-state label in step with the user's participation. A newly
 * selected status is shown at once, computed from the status and the event's end date. A loaded
 * participation is stored in the event and shown, the attending picker is hidden, and a refresh of
 * all events is broadcast. When there is no participation, the label keeps the event's stored
 * value or is hidden, and then the activity redraws its views.
 */
package com.cyvovel.ui.activity

import android.view.View
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.events.EventParticipation
import com.cyvovel.ui.component.EventAttendingView
import unnamed.EventParticipationHelper

class EventAttendingListener internal constructor(private val fragment: EventFeedActivity) : EventParticipationHelper.ParticipationCallback {
    override fun onStatusSelected(participation: String) {
        val tvAttendingState = fragment.findCachedViewById(ViewIds.tvAttendingState) as TextView
        tvAttendingState.visibility = View.VISIBLE
        val tvAttendingState2 = fragment.findCachedViewById(ViewIds.tvAttendingState) as TextView
        tvAttendingState2.text = Event.getDisplayParticipation(participation, fragment.event.endDate)
    }

    override fun onParticipationLoaded(participation: EventParticipation) {
        // The event is updated before the label is set, so getDisplayParticipation reads the new
        // type.
        fragment.event.participation = participation.participationType
        val tvAttendingState3 = fragment.findCachedViewById(ViewIds.tvAttendingState) as TextView
        tvAttendingState3.text = fragment.event.getDisplayParticipation()
        tvAttendingState3.visibility = View.VISIBLE
        val eventAttendingView = fragment.findCachedViewById(ViewIds.eventAttendingView) as EventAttendingView
        eventAttendingView.visibility = View.GONE
        Broadcasts.broadcastAllEventsRefresh()
    }

    override fun onNoParticipation() {
        // A null stored participation leaves nothing to show, so the label is hidden instead of
        // cleared.
        if (fragment.event.participation != null) {
            val tvAttendingState4 = fragment.findCachedViewById(ViewIds.tvAttendingState) as TextView
            tvAttendingState4.text = fragment.event.getDisplayParticipation()
        } else {
            val tvAttendingState5 = fragment.findCachedViewById(ViewIds.tvAttendingState) as TextView
            tvAttendingState5.visibility = View.GONE
        }
        fragment.updateViews()
    }
}
