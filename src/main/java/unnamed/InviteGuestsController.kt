/*
 * Supplies the guest-invite source for a group. getInitialData sets the invite screen's title and
 * header layout, and buildQuery pages through guest search results. toInvitePage turns each
 * response into a page of users who are not yet in the group, and getInviteConfirmation builds the
 * plural confirmation text.
 */
package unnamed

import android.content.Intent

import com.cyvovel.component.phoneContactsInvitation.InvitePhoneContactsActivity
import com.cyvovel.model.entity.Members
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity

class InviteGuestsController(group: Group, private val activity: BaseActivity) : BaseInviteSource(group) {

    override fun selectAction(i: Int) {
        // Only the layout id that getInitialData stores in c starts the phone-contacts invite, and
        // any other value does nothing.
        if (i == R.layout.item_invite_guest) {
            activity.startActivity(Intent(activity, InvitePhoneContactsActivity::class.java).apply {
                putExtra("type", 1)
                putExtra("group", group)
            })
        }
    }

    /**
     * i picks the plural form and is also the first format argument, with the group name second;
     * for example, 3 gives the plural text filled with 3.
     */
    override fun getInviteConfirmation(i: Int): String {
        return activity.resources.getQuantityString(R.plurals.pro_guests_group_add_confirmation, i, i, group.name())
    }

    override fun getInitialData(): InviteInitialData {
        return super.getInitialData().apply {
            titleRes = R.string.pro_guests_label_invite_guests
            headerLayoutRes = R.layout.item_invite_guest
        }
    }

    /**
     * A null query or cursor is sent as an empty string, and a cursor that does not parse as an
     * integer gives offset 0; for example, null gives 0 and "40" gives 40.
     */
    override fun buildQuery(query: String?, cursor: String?, pageSize: Int): ApiResponse<*> {
        return TeamGuestsApi.searchGuests(
                group._id(),
                query ?: "",
                cursor ?: "",
                // cursor is the offset as text (BaseInviteSource).
                cursor?.toIntOrNull() ?: 0,
                pageSize)
    }

    override fun toInvitePage(bo: ApiResponse<*>?, fromCache: Boolean): ContactsPage {
        val membersResponse = bo as ApiResponse<Members>
        return if (membersResponse.hasValidData()) {
            // Members already in the group are left out, but addResultCount gets the unfiltered
            // count, and the page is marked last only when no members came back at all.
            val users = membersResponse.data().members.filterNot { it.inGroup }.map { ContactItem.fromUser(it.user) }
            addResultCount(membersResponse.data().members.size)
            ContactsPage(users, membersResponse.data().members.isEmpty())
        } else {
            // An invalid response gives a page with no items, built only from its no-network and
            // cached flags.
            ContactsPage(membersResponse.isNoNetwork, membersResponse.isCached)
        }
    }
}
