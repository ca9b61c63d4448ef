/*
 * Rx mapping step that runs process on a network event item, then returns the event it holds,
 * which may be null.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.events.EventNetworkItem

internal object EventItemMapper : Function<EventNetworkItem, Event?> {
    override fun apply(item: EventNetworkItem): Event? {
        item.process()
        return item.event
    }
}
