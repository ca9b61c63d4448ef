package unnamed

import com.cyvovel.model.entity.events.EventParticipation
import retrofit2.Retrofit

class EventParticipationService(retrofit: Retrofit) : EventParticipationApi3 {
	/**
	 * The Retrofit client is created on first use, not at construction.
	 */
	private val client: EventParticipationApi by lazy { retrofit.create(EventParticipationApi::class.java) }

	override fun updateParticipation(eventId: String, participation: String): zfa<EventParticipation> = client.updateParticipation(eventId, participation).b(Lia.b())
}
