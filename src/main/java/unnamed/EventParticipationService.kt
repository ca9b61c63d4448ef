package unnamed

import io.reactivex.schedulers.Schedulers

import io.reactivex.Single

import com.cyvovel.model.entity.events.EventParticipation
import retrofit2.Retrofit

/**
 * Implements EventParticipationApi3 with a Retrofit-generated EventParticipationApi, created on
 * first use, and subscribes each update on the IO scheduler.
 */
class EventParticipationService(retrofit: Retrofit) : EventParticipationApi3 {
	private val client: EventParticipationApi by lazy { retrofit.create(EventParticipationApi::class.java) }

	override fun updateParticipation(eventId: String, participation: String): Single<EventParticipation> = client.updateParticipation(eventId, participation).subscribeOn(Schedulers.io())
}
