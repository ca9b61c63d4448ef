package unnamed

import android.view.View
import com.cyvovel.ui.dialog.AddContactDialog

private class AddContactListener(private val owner: AddContactClickListener2) : AddContactDialog.OnInvitedListener {
    /**
     * Marks the contact as invited and swaps the add icon for the invited icon.
     */
    override fun onInvited() {
        owner.contact.isInvited = true

        owner.holder.ivInvited.visibility = View.VISIBLE
        owner.holder.ivAddContact.visibility = View.GONE
    }
}
