/*
 * Wraps EventApi, created once from Retrofit, so that joining an event and fetching a public event
 * each return a Single already mapped to an Event.
 */
package unnamed

import io.reactivex.Single

import com.cyvovel.model.entity.events.Event
import retrofit2.Retrofit

class EventsRepository(retrofit: Retrofit) {
    private val eventsApi: EventApi = retrofit.create(EventApi::class.java)

    fun joinEvent(eventId: String): Single<Event> = eventsApi.postEventParticipation(eventId).map(EventNetworkItemMapper)

    fun fetchPublicEvent(publicId: String): Single<Event> = eventsApi.getPublicEvent(publicId).map(EventItemMapper)
}
