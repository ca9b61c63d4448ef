package unnamed

import com.cyvovel.model.entity.events.Event
import io.reactivex.functions.Function

/**
 * Turns a processed page of events into rows: invitation rows on the invites tab, check rows in
 * picking mode, plain rows otherwise.
 */
internal class EventItemsMapper(private val repository: EventListRepository) : Function<List<Event>, MutableList<ViewHolderBinder>> {
    override fun apply(events: List<Event>): MutableList<ViewHolderBinder> =
        EventListMapper.toDisplayItems(events, repository.isInvitesTab, repository.isPickingMode)
}
