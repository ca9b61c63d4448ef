/*
 * Retrofit endpoint that fetches the event counts of one group, with the group id filled into the
 * path.
 */
package unnamed

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

import com.cyvovel.model.entity.events.EventsCount

interface EventsCountApi {
    @GET("/api/v2/events2/group/{groupId}/counts")
    fun get(@Path("groupId") groupId: String): Single<EventsCount>
}
