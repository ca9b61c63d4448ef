package unnamed

import com.cyvovel.model.entity.events.EventsCount

interface EventsCountApi {
    /**
     * The group id is substituted into the path, so it needs no query encoding.
     */
    @HttpGet("/api/v2/events2/group/{groupId}/counts")
    fun get(@UrlPath("groupId") groupId: String): RxSingle<EventsCount>
}
