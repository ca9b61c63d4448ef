package com.cyvovel.component.eventLists.ui

import com.cyvovel.model.entity.events.EventsCount
import unnamed.EventsCountSource
import unnamed.zfa

/**
 * Adapts the source to a no-argument function, for use where a lambda is expected.
 */
private class EventsCountProvider(private val provider: EventsCountSource) : () -> zfa<EventsCount> {
    override fun invoke(): zfa<EventsCount> = provider.get()
}
