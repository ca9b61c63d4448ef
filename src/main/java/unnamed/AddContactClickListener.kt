/*
 * Click handler for one contact row: a tap opens the invite dialog for that contact, using the
 * host adapter's activity fragment manager, and passes this listener inside an
 * AddContactDialogCallback so the dialog's result has access to it.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View
import com.cyvovel.model.entity.User
import com.cyvovel.ui.dialog.AddContactDialog

internal class AddContactClickListener internal constructor(
    internal val host: InvitationAdapter, private val contact: User,
    internal val callback: ContactItem3, internal val viewHolder: RecyclerView.ViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        AddContactDialog.showInviteDialog(
            host.activity.supportFragmentManager, contact.id, contact.name,
            AddContactDialogCallback(this)
        )
    }
}
