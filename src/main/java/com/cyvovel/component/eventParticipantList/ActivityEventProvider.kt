/*
 * Reads the "Event" parcelable extra from the participants activity's intent on each call, and
 * yields null when the extra is absent.
 */
package com.cyvovel.component.eventParticipantList

import com.cyvovel.model.entity.events.Event

internal class ActivityEventProvider(val activity: EventParticipantsActivity): () -> Event? {

    override fun invoke(): Event? {
        return activity.intent.getParcelableExtra<Event>("Event")
    }
}
