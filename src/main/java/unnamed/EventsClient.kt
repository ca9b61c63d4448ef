package unnamed

import com.cyvovel.model.entity.eventLists.EventList
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

/** One page of an events tab; the next page's URL comes in the page's links. */
interface EventsClient {
    @GET
    fun get(@Url url: String): Single<EventList>
}
