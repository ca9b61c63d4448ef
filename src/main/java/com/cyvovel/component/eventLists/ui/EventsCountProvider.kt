/*
 * Adapts an EventsCountSource to a Kotlin function type; each invoke returns the Single that
 * provider.get() gives.
 */
package com.cyvovel.component.eventLists.ui

import com.cyvovel.model.entity.events.EventsCount
import unnamed.EventsCountSource
import io.reactivex.Single

private class EventsCountProvider(private val provider: EventsCountSource) : () -> Single<EventsCount> {
    override fun invoke(): Single<EventsCount> = provider.get()
}
