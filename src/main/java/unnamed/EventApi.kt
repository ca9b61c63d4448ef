/*
 * Retrofit endpoints that fetch a public event by its public id or post participation for an event
 * id. Each returns the event as a Single.
 */
package unnamed

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import com.cyvovel.model.entity.events.EventNetworkItem

interface EventApi {
  @GET("api/v2/event2/public/{publicId}")
  fun getPublicEvent(@Path("publicId") publicId: String): Single<EventNetworkItem>

  @POST("api/v2/event2/{eventId}/participation")
  fun postEventParticipation(@Path("eventId") eventId: String): Single<EventNetworkItem>
}
