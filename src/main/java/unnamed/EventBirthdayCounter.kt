/*
 * Advances the repository's paging offset by each batch's event count, so an offset of 20 plus a
 * batch of 5 becomes 25.
 */
package unnamed

import com.cyvovel.model.entity.events.EventBirthdayItems

internal class EventBirthdayCounter<T> : ValueConsumer<EventBirthdayItems> {

    private val owner: BirthdaysRepository

    constructor(owner: BirthdaysRepository) {
        this.owner = owner
    }

    override fun accept(eventBirthdayItems: EventBirthdayItems) {
        owner.offset += eventBirthdayItems.events.size
    }

}
