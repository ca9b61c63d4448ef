/*
 * Retrofit API that POSTs a participation change, with event id and participation value both in
 * the path, emitting the returned EventParticipation.
 */
package unnamed

import com.cyvovel.model.entity.events.EventParticipation
import io.reactivex.Single
import retrofit2.http.POST
import retrofit2.http.Path

interface EventParticipationApi {

    @POST("/api/v2/event2/{eventId}/participation/{participation}")
    fun updateParticipation(
        @Path("eventId") eventId: String,
        @Path("participation") participation: String
    ): Single<EventParticipation>
}
