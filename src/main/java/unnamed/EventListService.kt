/*
 * Retrofit service that GETs an EventList from a full URL supplied per call.
 */
package unnamed

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

import com.cyvovel.model.entity.eventLists.EventList

interface EventListService {

    @GET
    operator fun get(@Url url: String): Single<EventList>
}
