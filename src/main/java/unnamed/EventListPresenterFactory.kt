/*
 * Holds the view, group and controls flag so that an EventListPresenter can be built later, once a
 * repository and router are supplied.
 */
package unnamed

import com.cyvovel.component.eventLists.ui.EventListPresenter
import com.cyvovel.model.entity.group.Group

class EventListPresenterFactory(
    private val view: GroupFeedView,
    private val group: Group,
    private val controlsAvailable: Boolean
) {
    fun createEventListPresenter(repository: EventsCountSource, router: GroupCallbacks): EventListPresenter {
        return EventListPresenter(group, repository, view, router, controlsAvailable)
    }
}
