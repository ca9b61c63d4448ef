/*
 * Supplies the invite screen for a page: its header data and two actions, paged lists of contacts
 * to invite, and the invite request. loadFirstPage always fetches the page's contacts endpoint and
 * ignores its url argument. fetchContacts records the next-page link and loadNextPage follows it,
 * so loadNextPage returns nothing until loadFirstPage has run. Inviting posts the selected user
 * ids as JSON and returns the HTTP status code.
 */
package unnamed

import android.text.TextUtils
import com.cyvovel.application.HostsManager
import com.cyvovel.model.entity.initialization.CommonInitialItem
import com.cyvovel.model.page.ContactsToFollow
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Page
import com.cyvovel.ui.activity.CommunityQRCodeActivity
import com.cyvovel.ui.base.BaseActivity
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PageInviteSource(private val page: Page, private val activity: BaseActivity) : InviteSource {

    /**
     * Null before the first fetch and after the last page; each successful fetch sets it, and a
     * failed fetch leaves it unchanged.
     */
    private var nextPageUrl: String? = null
    /**
     * These action ids are used both in the getInitialData items and in selectAction, so they must
     * stay distinct.
     */
    private val inviteActionId = 121
    private val qrActionId = 122

    /**
     * On success, this stores the next link and returns only users who are not already followers.
     * It reports the last page when there is no next link. On failure, it returns an error page
     * with the no-network and cached flags.
     */
    private fun fetchContacts(url: String, params: String?): ContactsPage {
        val response = ApiClient.getWithTag(url, params, ContactsToFollow::class.java)
        if (response.hasValidData()) {
            // A null href here makes the returned page the last one.
            nextPageUrl = (response.data as ContactsToFollow)._links.nextPage.href
            val followers = (response.data as ContactsToFollow).followers
            // Contacts who already follow are dropped, so a page that is not the last can come
            // back with fewer items, or none.
            val items = followers.filterNot { it.isFollower }.map { ContactItem(it.user.id, it.user.name, it.user.avatar) }
            return ContactsPage(items, nextPageUrl == null)
        }
        return ContactsPage(response.isNoNetwork, response.isCached)
    }

    override fun getInitialData(): InviteInitialData {
            val data = InviteInitialData()
            data.titleRes = R.string.pages_label_share_this_page
            data.name = page.name()
            data.subtitle = page.name()
            data.color = page.getColor()

            data.items.add(CommonInitialItem.createItem(qrActionId, R.string.pages_label_share_page_qr_code, R.drawable.ic_qr))
            data.items.add(CommonInitialItem.createItem(inviteActionId, R.string.pages_label_share_page_link, R.drawable.ic_share))

            return data
    }

    override fun loadFirstPage(url: String?, params: String?): ContactsPage {
        return fetchContacts(HostsManager.getApiV2Url() + "/pages/page/" + page.id() + "/contacts", params)
    }

    override fun getInviteConfirmation(resultsCount: Int): String {
        return activity.resources.getQuantityString(R.plurals.events_text_user_event_invite_confirmation, resultsCount, resultsCount, page.name())
    }

    override fun loadNextPage(url: String?, params: String?): ContactsPage {
        val nextUrl = nextPageUrl
        return if (!TextUtils.isEmpty(nextUrl)) {
            // A relative link, one without the host in it, gets the host prefixed, e.g. "/x"
            // becomes host + "/x".
            if (!nextUrl!!.contains(HostsManager.getHost())) {
                fetchContacts(HostsManager.getHost() + nextUrl, params)
            } else {
                fetchContacts(nextUrl, params)
            }
        } else {
            // No further page to load
            ContactsPage(listOf<ContactItem>(), true)
        }
    }

    @Throws(JSONException::class)
    override fun invite(loader: NotifyChannel?, ids: List<String>?): Int {
        val url = HostsManager.getApiV2Url() + "/pages/page/" + page.id() + "/invite"
        val obj = JSONObject()
        val userIds = JSONArray()
        // A null id list posts an empty userIds array.
        if (ids != null) {
            for (id in ids) {
                userIds.put(id)
            }
        }
        obj.put("userIds", userIds)
        return ApiClient.postWithBody(url, obj.toString(), ApiResponse::class.java).statusCode
    }

    override fun selectAction(id: Int) {
        if (id == inviteActionId) {
            // Owners and non-owners get different invite text; the shared message joins that text,
            // the page name and the host's /p/ link, separated by blank lines.
            val text = if (page.isOwner) activity.getString(R.string.pages_label_invite_to_page) else activity.getString(R.string.pages_label_invite_to_page_not_owner)
            ShareHelper.share("$text\n\n${page.name()}\n\n${HostsManager.getHost()}/p/${page.urlId()}", activity)
        } else if (id == qrActionId) {
            CommunityQRCodeActivity.start(activity, page)
        }
    }
}
