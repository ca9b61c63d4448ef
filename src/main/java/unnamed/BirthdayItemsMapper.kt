/*
 * Turns a fetched batch of birthday events into a flat item list via EventListMapper, and stores
 * the cursor it reports on the repository for paging.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.model.entity.events.EventBirthdayItem
import com.cyvovel.model.entity.events.EventBirthdayItems

internal class BirthdayItemsMapper(internal val repository: BirthdaysRepository) : Function<EventBirthdayItems, List<EventBirthdayItem>> {

    override fun apply(items: EventBirthdayItems): List<EventBirthdayItem> = EventListMapper.processBirthdayHeaders(items, null){

        repository.pagingCursor = it
    }
}
