package unnamed

import com.cyvovel.application.HostConfig
import com.cyvovel.model.entity.ContactsToInvite
import com.cyvovel.model.entity.group.Group
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Invite list of a group: the user's contacts, paged by offset, without those already in the
 * group. Subclasses change the query (buildQuery), the page mapping (toInvitePage), the texts and
 * the action rows.
 */
abstract class BaseInviteSource(@JvmField protected val group: Group) : InviteSource {

    /** Rows received since the first page; the offset of the next page. */
    private var resultCount = 0

    protected fun addResultCount(count: Int) {
        resultCount += count
    }

    override fun getInitialData(): InviteInitialData {
        return InviteInitialData().apply {
            name = group.name()
            subtitle = group.name()
            color = group.groupColor()
        }
    }

    /** First page of query: the offset starts again from 0. */
    override fun loadFirstPage(s: String?, query: String?): ContactsPage {
        resultCount = 0
        return loadPage(query)
    }

    /** The page after the rows received so far. */
    override fun loadNextPage(s: String?, query: String?): ContactsPage = loadPage(query)

    private fun loadPage(query: String?): ContactsPage =
            toInvitePage(buildQuery(query, resultCount.toString(), PAGE_SIZE), false)

    /** cursor is the offset as text. The contacts endpoint fixes its page size at 30. */
    protected open fun buildQuery(query: String?, cursor: String?, pageSize: Int): ApiResponse<*> {
        return ContactsApi.getContactsToInvite(group._id(), query, cursor?.toIntOrNull() ?: 0)
    }

    /**
     * Contacts already in the group are left off; the offset and the last-page flag count the
     * unfiltered page.
     */
    @Suppress("UNCHECKED_CAST")
    protected open fun toInvitePage(response: ApiResponse<*>?, fromCache: Boolean): ContactsPage {
        val contacts = response as ApiResponse<ContactsToInvite>
        if (!contacts.hasValidData()) {
            return ContactsPage(contacts.isNoNetwork, contacts.isCached)
        }
        val all = contacts.data().contacts
        addResultCount(all.size)
        return ContactsPage(all.filterNot { it.inGroup }.map { ContactItem.fromUser(it.user) }, all.isEmpty())
    }

    /** Invites the picked users to the group; answers the HTTP status code. */
    @Throws(JSONException::class)
    override fun invite(channel: NotifyChannel?, ids: List<String>?): Int {
        val body = JSONObject().put("userIds", JSONArray(ids ?: emptyList<String>()))
        val url = HostConfig.getApiUrl() + "/group/" + group._id() + "/invite"
        return ApiClient.postWithBody(url, body.toString(), ApiResponse::class.java).statusCode
    }

    companion object {
        const val PAGE_SIZE = 30
    }
}
