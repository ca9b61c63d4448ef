package com.cyvovel.component.eventLists.ui

import com.cyvovel.model.entity.events.EventsCount
import unnamed.EventListTab
import unnamed.Tfa

/**
 * Lets a Kotlin function be passed where a Tfa mapper is required.
 */
internal class FunctionMapper(
        private val function: (EventsCount) -> List<EventListTab>
) : Tfa<EventsCount, List<EventListTab>> {

    override fun apply(value: EventsCount) = function(value)

}
