package unnamed

import android.view.View
import com.cyvovel.ui.dialog.AddContactDialog

/**
 * After an invitation from a member search row is sent: the profile counts as invited and the
 * row shows the invited icon instead of the add icon.
 */
internal class AddContactListener(private val owner: AddContactClickListener2) : AddContactDialog.OnInvitedListener {
    override fun onInvited() {
        owner.profile.isInvited = true

        owner.vh.ivInvited.visibility = View.VISIBLE
        owner.vh.ivAddContact.visibility = View.GONE
    }
}
