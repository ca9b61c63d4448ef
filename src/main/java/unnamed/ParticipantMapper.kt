/*
 * Maps a page of event participants to a list for display, advances the loader's paging offset,
 * and places the loader's user first.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.model.EventParticipant
import com.cyvovel.model.entity.events.EventParticipantItems

internal class ParticipantMapper(
    private val loader: EventParticipantsLoader,
    private val isSearch: Boolean,
    private val query: String?
) : Function<EventParticipantItems, ArrayList<EventParticipant>> {

    override fun apply(items: EventParticipantItems): ArrayList<EventParticipant> {
        items.process()
        val participants = items.participants
        val list = ArrayList<EventParticipant>(participants.size)
        for (item in participants) {
            list.add(item.participant)
        }
        // The offset counts every participant received, before the user is filtered out. For
        // example, 20 items that include the user add 20 to the offset.
        loader.offset += list.size
        val filtered= list.filter { it.id != loader.user?.userId }
        val result = ArrayList(filtered)
        loader.user?.let {
            // In that case, the 19 others plus the user at index 0 give 20 entries; the user is
            // also added when absent from the page, but never during a search or with a query.
            if (!isSearch && query == null) {
                result.add(0, EventParticipant(it.userId, it.name, it.avatar, it.isContact))
            }
        }
        return result
    }
}
