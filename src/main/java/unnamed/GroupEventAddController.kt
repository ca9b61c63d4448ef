package unnamed

import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity

/**
 * Invite list of a group (no event, no page): the user's contacts not yet in it. Without a group
 * the contacts group stands in.
 */
class GroupEventAddController(group: Group?, private val activity: BaseActivity) : BaseInviteSource(group ?: ContactsGroup.getInstance()) {
    /** This list has no action rows. */
    override fun selectAction(i: Int) {
    }

    /** The confirmation before inviting i contacts to the group. */
    override fun getInviteConfirmation(i: Int): String {
        return activity.getString(R.string.members_button_add_members_value, i.toString(), group.name())
    }
}
