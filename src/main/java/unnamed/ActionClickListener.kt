/*
 * Handles a tap on a contact row's action button: it marks the row invited, disables the button
 * and shows the already-invited text, sends an SMS invite to phone contacts, then passes itself to
 * ContactActionRunnable for the remaining work.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import android.support.v7.widget.RecyclerView
import android.view.View

internal class ActionClickListener(internal val owner: InvitationAdapter, internal val loading: ContactItem3, internal val holder: RecyclerView.ViewHolder, internal val item: PhoneContact) : View.OnClickListener {
    override fun onClick(view: View) {
        loading.invited = true
        (holder as ContactViewHolder2).actionButton!!.isEnabled = false
        (holder as ContactViewHolder2).actionButton!!.text = owner.alreadyInvitedText
        if (item.type === PhoneContact.ContactType.PHONE) {
            ContactInvitationHelper.sendSmsInvite(owner.activity, item.identifiers.first())
        }
        // That remaining work runs on Schedulers.single(), off the main thread.
        Completable.fromAction(ContactActionRunnable(this)).subscribeOn(Schedulers.single()).subscribe()
    }
}
