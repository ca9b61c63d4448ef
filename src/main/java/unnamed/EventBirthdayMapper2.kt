/*
 * Turns birthday event items into view holder binders through EventListMapper, passing the owner's
 * current user id, read on each apply.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.model.entity.events.EventBirthdayItem

internal class EventBirthdayMapper2(private val owner: BirthdaysRepository) : Function<List<EventBirthdayItem>, List<ViewHolderBinder>> {
    override fun apply(it: List<EventBirthdayItem>): List<ViewHolderBinder> {
        return EventListMapper.toBirthdayItems(it, owner.currentUserId)
    }
}
