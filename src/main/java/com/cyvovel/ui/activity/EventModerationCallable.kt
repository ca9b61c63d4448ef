package com.cyvovel.ui.activity

import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.events.EventNetworkItem
import java.util.concurrent.Callable
import unnamed.ApiResponse
import unnamed.EventParticipationApi2

internal class EventModerationCallable constructor(val activity: EventPermissionsActivity, val moderated: Boolean) : Callable<ApiResponse<Event>> {
	override fun call(): ApiResponse<Event> {
		val bo: ApiResponse<Event>
		val event = EventNetworkItem()
		event.event = EventPermissionsActivity.getEvent(this.activity)
		// The activity's event is sent with the requested flag, then its previous flag is restored.
		// The consumer applies the flag or resets the switch based on the response.
		val previousModerated = event.event.moderated
		event.event.moderated = this.moderated
		try {
			bo = EventParticipationApi2.updateEvent(event, EventPermissionsActivity.getEvent(this.activity)!!.id)
		} finally {
			event.event.moderated = previousModerated
		}
		return bo
	}
}
