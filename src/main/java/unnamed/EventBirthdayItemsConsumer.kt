/*
 * For each loaded EventBirthdayItems, sets the repository's offset to the number of events
 * received. It replaces the value rather than adding: 20 events give offset 20.
 */
package unnamed

import com.cyvovel.model.entity.events.EventBirthdayItems

private class EventBirthdayItemsConsumer<T> constructor(private val owner: BirthdaysRepository) : ValueConsumer<EventBirthdayItems> {
    override fun accept(items: EventBirthdayItems) {
        owner.offset = items.events.size
    }
}
