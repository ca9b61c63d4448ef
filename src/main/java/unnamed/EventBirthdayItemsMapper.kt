/*
 * An RxJava Function that flattens a birthday items response into a list through EventListMapper,
 * passing the repository's paging cursor and a HeaderUpdateAction bound to this mapper.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.model.entity.events.EventBirthdayItem
import com.cyvovel.model.entity.events.EventBirthdayItems

/**
 * Maps [EventBirthdayItems] to list of [EventBirthdayItem].
 */
internal class EventBirthdayItemsMapper(internal val dataSource: BirthdaysRepository)
    : Function<EventBirthdayItems, List<EventBirthdayItem>> {

    override fun apply(eventBirthdayItems: EventBirthdayItems): List<EventBirthdayItem> { return EventListMapper.processBirthdayHeaders(eventBirthdayItems, dataSource.pagingCursor, HeaderUpdateAction(this)) }

}
