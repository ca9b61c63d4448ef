package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View
import com.cyvovel.model.entity.User
import com.cyvovel.ui.dialog.AddContactDialog

internal class AddContactClickListener internal constructor(
    private val host: InvitationAdapter, private val contact: User,
    private val callback: ContactItem3, private val viewHolder: RecyclerView.ViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The dialog callback gets this listener as its source.
        AddContactDialog.showInviteDialog(
            host.getActivity().getDialogManager(), contact.id, contact.name,
            AddContactDialogCallback(this)
        )
    }
}
