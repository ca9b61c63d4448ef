/*
 * Runs after the add-contact dialog reports a sent invite: flags the owner's callback as invited
 * and turns its button into a disabled "already invited" label.
 */
package unnamed

import com.cyvovel.ui.dialog.AddContactDialog

internal class AddContactDialogCallback(private val owner: AddContactClickListener) : AddContactDialog.OnInvitedListener {

    override fun onInvited() {
        owner.callback.invited = true
        (owner.viewHolder as InvitationContactViewHolder).actionButton.text = owner.host.alreadyInvitedText
        (owner.viewHolder as InvitationContactViewHolder).actionButton.isEnabled = false
    }
}
