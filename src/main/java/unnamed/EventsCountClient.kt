package unnamed

import com.cyvovel.model.entity.events.EventsCount
import io.reactivex.Single
import retrofit2.http.GET

/** The current user's event counters across all groups (invitations, birthdays, past, owned). */
interface EventsCountClient {
    @GET("/api/v2/events2/counts")
    fun get(): Single<EventsCount>
}
