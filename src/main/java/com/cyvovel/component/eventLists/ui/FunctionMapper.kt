package com.cyvovel.component.eventLists.ui

import com.cyvovel.model.entity.events.EventsCount
import unnamed.EventTab
import io.reactivex.functions.Function

/**
 * Lets a Kotlin function be passed where a Function mapper is required.
 */
internal class FunctionMapper(
        private val function: (EventsCount) -> List<EventTab>
) : Function<EventsCount, List<EventTab>> {

    override fun apply(value: EventsCount) = function(value)

}
