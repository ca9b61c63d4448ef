/*
 * Declares one Rx call that sends an event's participation value and emits the resulting
 * EventParticipation.
 */
package unnamed

import com.cyvovel.model.entity.events.EventParticipation
import io.reactivex.Single

interface EventParticipationApi3 {

    fun updateParticipation(eventId: String, participation: String): Single<EventParticipation>
}
