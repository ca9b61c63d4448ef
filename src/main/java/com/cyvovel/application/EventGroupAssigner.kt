/*
 * Success callback on the event-and-group stream: it stores the paired group on the event itself.
 */
package com.cyvovel.application

import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.Group

import kotlin.Pair

import unnamed.ValueConsumer

internal object EventGroupAssigner : ValueConsumer<Pair<Event, Group>> {
    override fun accept(eventGroupPair: Pair<Event, Group>) {
        eventGroupPair.first.setGroup(eventGroupPair.second)
    }
}
