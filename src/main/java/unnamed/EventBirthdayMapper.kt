/*
 * An RxJava mapping step that turns birthday entries into view binders, marked against the
 * repository's current user id.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.model.entity.events.EventBirthdayItem

private class EventBirthdayMapper(private val mapper: BirthdaysRepository) : Function<List<EventBirthdayItem>, List<ViewHolderBinder>> {

    override fun apply(it: List<EventBirthdayItem>): List<ViewHolderBinder> {
        return EventListMapper.toBirthdayItems(it, mapper.currentUserId)
    }
}
