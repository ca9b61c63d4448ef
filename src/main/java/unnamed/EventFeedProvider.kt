/*
 * Chooses the events data source for a group and tab. The birthday tab gets a BirthdaysRepository
 * keyed by the cached user's id. Every other tab gets an EventListRepository on the same URL with
 * "?v=2" appended, and it is told whether the tab is the invites tab.
 */
package unnamed

import android.content.Context
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.session.UserInfoCache
import retrofit2.Retrofit

class EventFeedProvider(private val context: Context, private val group: Group, private val eventTabType: EventTab, private val pickMode: Boolean) {

    private val eventUrl = "/api/v2/events2/%s"
    private val groupEventUrl = "/api/v2/events2/group/%s/%s"

    fun createFeed(retrofit: Retrofit): EventsDataSource {
        return if (eventTabType === EventTab.BIRTHDAY) {
            val userInfo = UserInfoCache.getUserInfo()
            val userId = userInfo?.id ?: ""
            BirthdaysRepository(retrofit, buildEventsUrl(), userId)
        } else EventListRepository(retrofit, context, buildEventsUrl() + "?v=2", true, eventTabType === EventTab.INVITES, pickMode)
    }

    private fun buildEventsUrl(): String {
        return if (group.isContacts) {
            java.lang.String.format(eventUrl, eventTabType.getSlug())
        } else {
            // Non-contacts groups put the group id before the slug: id g1 with slug s gives
            // /api/v2/events2/group/g1/s.
            java.lang.String.format(groupEventUrl, group._id(), eventTabType.getSlug())
        }
    }
}
