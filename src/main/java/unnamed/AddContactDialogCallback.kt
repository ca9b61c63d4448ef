package unnamed

import com.cyvovel.ui.dialog.AddContactDialog

internal class AddContactDialogCallback(private val owner: AddContactClickListener) : AddContactDialog.OnInvitedListener {

    override fun onInvited() {
        // Marks the contact as invited and disables the button to show the already-invited state.
        owner.callback.setInvited(true)
        (owner.viewHolder as ContactViewHolder).actionButton.setText(InvitationAdapter.getAlreadyInvitedText(owner.host))
        (owner.viewHolder as ContactViewHolder).actionButton.isEnabled = false
    }
}
