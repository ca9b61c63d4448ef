/*
 * Retrofit endpoints fetching the everyone-mention Count for the team contacts or for a single
 * event id.
 */
package unnamed

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

import com.cyvovel.model.entity.Count

interface MentionCountApi {

    @GET("/api/v2/mentions/contacts/everyone")
    fun getEveryoneCountInTeam(): Single<Count>

    @GET("/api/v2/mentions/event/{eventId}/everyone")
    fun getEveryoneCountInEvent(@Path("eventId") eventId: String): Single<Count>
}
