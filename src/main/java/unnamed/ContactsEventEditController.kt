package unnamed

import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.events.UsersToInvite
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Invite list of an event outside groups (the contacts group): the event's invite candidates,
 * without those already invited.
 */
class ContactsEventEditController(group: Group, private val event: Event, private val activity: BaseActivity) : BaseInviteSource(group) {

    /** This list has no action rows. */
    override fun selectAction(i: Int) {
    }

    override fun getInviteConfirmation(i: Int): String {
        // i is both the plural quantity and the first format argument, with the event name second.
        return activity.resources.getQuantityString(R.plurals.events_text_user_event_invite_confirmation, i, i, event.name)
    }

    override fun buildQuery(query: String?, cursor: String?, pageSize: Int): ApiResponse<*> {
        // cursor is the offset as text; an empty query searches nothing and lists all candidates.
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

    /** Invites the picked users to the event; answers the HTTP status code. */
    @Throws(JSONException::class)
    override fun invite(channel: NotifyChannel?, ids: List<String>?): Int {
        val body = JSONObject().put("userIds", JSONArray(ids ?: emptyList<String>()))
        return EventParticipationApi2.inviteUsers(event.id, body.toString()).statusCode
    }
}
