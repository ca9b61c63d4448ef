/*
 * Turns the presenter's tab-building method into a function value, so the load chain can map a
 * count to tabs.
 */
package com.cyvovel.component.eventLists.ui

import com.cyvovel.model.entity.events.EventsCount
import unnamed.EventTab

internal class CreateTabListFunction(
        private val presenter: EventListPresenter
) : (EventsCount) -> List<EventTab> {

    override fun invoke(count: EventsCount) = presenter.createTabList(count)

}
