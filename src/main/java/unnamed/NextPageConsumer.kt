/*
 * Stores the next-page href from each loaded event list in the repository, or null when the list
 * has no such link.
 */
package unnamed

import io.reactivex.functions.Consumer

import com.cyvovel.model.entity.eventLists.EventList

internal class NextPageConsumer(val owner: EventListRepository) : Consumer<EventList> {

    @Throws(Exception::class)
    override fun accept(eventList: EventList) {
        val href = if (eventList._links != null && eventList._links.nextPage != null) eventList._links.nextPage.href else null
        owner.setNextPageUrl(href)
    }
}
