/*
 * Maps an EventList to event items through EventListMapper, passing in the from value, the
 * repository's context and team-color setting, and a header change listener wrapping this mapper.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.model.entity.eventLists.EventList
import com.cyvovel.model.entity.events.Event

internal class EventListMapper2(val eventListRepository: EventListRepository, val from: String?) : Function<EventList, List<Event>> {

    override fun apply(it: EventList): List<Event> {
        return EventListMapper.buildEventItems(it, from, eventListRepository.context, eventListRepository.useTeamColor, HeaderChangeListener(this))
    }
}
