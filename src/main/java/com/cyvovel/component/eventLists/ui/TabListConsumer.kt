package com.cyvovel.component.eventLists.ui

import unnamed.EventListTab
import unnamed.Sfa

internal class TabListConsumer(
        private val presenter: EventListPresenter
) : Sfa<List<EventListTab>> {

    /**
     * Hands the built tabs to the view together with the presenter's group and restricted flag.
     */
    override fun accept(list: List<EventListTab>) {
        presenter.view.showGroupPosts(list, presenter.group, presenter.restricted)
    }

}
