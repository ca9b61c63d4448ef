/*
 * Retrofit interface whose calls return RxJava types: a page of participants fetched from a
 * caller-built URL, a search within one event, and a removal that only signals completion.
 */
package unnamed

import com.cyvovel.model.entity.events.EventParticipantItems
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/** An event's guest list: one page of a participation type, a name search, and removal. */
interface EventParticipantClient {
    /**
     * The caller supplies the whole participants path; offset selects the page.
     */
    @GET
    fun getParticipants(@Url participantsPath: String, @Query("offset") offset: Int): Single<EventParticipantItems>

    /**
     * The event id fills the path; query and offset become URL parameters.
     */
    @GET("/api/v2/event2/{eventId}/participants/search")
    fun searchParticipants(@Path("eventId") eventId: String, @Query("query") query: String, @Query("offset") offset: Int): Single<EventParticipantItems>

    @DELETE("/api/v2/event2/{eventId}/participant/{userId}")
    fun removeParticipant(@Path("eventId") eventId: String, @Path("userId") userId: String): Completable
}
