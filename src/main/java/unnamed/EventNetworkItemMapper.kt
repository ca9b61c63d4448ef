/*
 * RxJava mapper that calls process() on the item before returning its event.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.events.EventNetworkItem

object EventNetworkItemMapper : Function<EventNetworkItem, Event> {

    override fun apply(item: EventNetworkItem): Event {
        item.process()
        return item.event
    }

}
