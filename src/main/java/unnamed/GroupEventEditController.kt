package unnamed

import com.cyvovel.application.BaseApplication
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.events.UsersToInvite
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.pro.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Invite list of a group's event: the event's invite candidates, without those already invited,
 * shown in the group's colour.
 */
class GroupEventEditController(private val event: Event, private val color: Int) : BaseInviteSource(ContactsGroup.getInstance()) {
    /** This list has no action rows. */
    override fun selectAction(i: Int) {
    }

    override fun getInviteConfirmation(i: Int): String {
        // i is both the plural quantity and the first format argument, with the event name second.
        return BaseApplication.requireAppContext().resources.getQuantityString(R.plurals.events_text_group_event_add_confirmation, i, i, event.name)
    }

    override fun getInitialData(): InviteInitialData {
        return InviteInitialData().apply {
            name = event.name
            subtitle = event.name
            color = this@GroupEventEditController.color
        }
    }

    override fun buildQuery(query: String?, cursor: String?, pageSize: Int): ApiResponse<*> {
        val offset = cursor?.toIntOrNull() ?: 0
        return EventParticipationApi2.searchUsersToInvite(event.id, if (query.isNullOrEmpty()) null else query, null, offset)
    }

    @Suppress("UNCHECKED_CAST")
    override fun toInvitePage(response: ApiResponse<*>?, fromCache: Boolean): ContactsPage {
        val candidates = response as ApiResponse<UsersToInvite>
        if (!candidates.hasValidData()) {
            return ContactsPage(candidates.isNoNetwork, candidates.isCached)
        }
        val all = candidates.data().suggestions
        addResultCount(all.size)
        return ContactsPage(all.filterNot { it.invited }.map { ContactItem.fromUser(it.user) }, all.isEmpty())
    }

    /** Invites the picked members to the event; answers the HTTP status code. */
    @Throws(JSONException::class)
    override fun invite(channel: NotifyChannel?, ids: List<String>?): Int {
        val body = JSONObject().put("userIds", JSONArray(ids ?: emptyList<String>()))
        return EventParticipationApi2.inviteUsers(event.id, body.toString()).statusCode
    }
}
