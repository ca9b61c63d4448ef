package unnamed

import com.cyvovel.model.entity.eventLists.EventList

interface EventListService {

    @GET
    operator fun get(@Url url: String): Single<EventList>
}
