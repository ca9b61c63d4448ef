/*
 * Hands the finished tab list to the view, together with the presenter's group and restricted
 * flag.
 */
package com.cyvovel.component.eventLists.ui

import unnamed.EventTab
import io.reactivex.functions.Consumer

internal class TabListConsumer(
        private val presenter: EventListPresenter
) : Consumer<List<EventTab>> {

    override fun accept(list: List<EventTab>) {
        presenter.view.showGroupPosts(list, presenter.group, presenter.restricted)
    }

}
