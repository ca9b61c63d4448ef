package unnamed

import com.cyvovel.model.entity.events.EventParticipation

interface EventParticipationApi3 {

    /**
     * participation is passed as a raw string, and the result arrives asynchronously.
     */
    fun updateParticipation(eventId: String, participation: String): AsyncResult<EventParticipation>
}
