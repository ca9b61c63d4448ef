/*
 * Feeds a RecyclerView of contacts to invite, placed between the base adapter's headers and
 * footers. Each item's ContactType ordinal is its view type. Creation maps that ordinal to a
 * layout and holder, and binding fills the holder by the same type, so the casts in bind hold.
 * Enabled action buttons get click listeners that receive this adapter and the item.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvovel.component.phoneContactsInvitation.InvitationRepository
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.ui.adapter.holder.LabelViewHolder
import com.cyvovel.ui.base.BaseActivity
import unnamed.ContactItem3.ContactType

class InvitationAdapter(val activity: BaseActivity, val repository: InvitationRepository) : HeaderFooterAdapter() {
    /**
     * Positions index straight into this list, so any change must be followed by a matching notify
     * call.
     */
    var viewContacts: ArrayList<ContactItem3> = ArrayList()
    internal val alreadyInvitedText: String
    private val inviteText: String
    private val addText: String

    /**
     * The three labels are resolved once from the activity and reused on every bind.
     */
    init {
        this.alreadyInvitedText = activity.getString(R.string.contacts_label_already_invited)
        this.inviteText = activity.getString(R.string.common_invite)
        this.addText = activity.getString(R.string.common_add)
    }


    override fun getDataItemCount(): Int {
        return viewContacts.size
    }

    override fun getDataItemViewType(position: Int): Int {
        // Returns 0 without indexing when the list is empty.
        return if (viewContacts.size > 0) {
            viewContacts[position].type.ordinal
        } else 0
    }

    /**
     * Suggested and phone contacts share one layout and holder class. Any other view type yields
     * null.
     */
    override fun createDataViewHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder? {
        if (viewType == ContactType.LABEL.ordinal) {
            val view = LayoutInflater.from(activity)
                    .inflate(R.layout.itm_label, group, false)
            return LabelViewHolder(view)
        } else if (viewType == ContactType.SUGGESTED_CONTACT.ordinal || viewType == ContactType.PHONE_CONTACT.ordinal) {
            val view = LayoutInflater.from(activity)
                    .inflate(R.layout.itm_user_contact_invitation, group, false)
            return InvitationContactViewHolder(view)
        } else if (viewType == ContactType.SEARCH.ordinal) {
            val view = LayoutInflater.from(activity)
                    .inflate(R.layout.itm_user_contact_invitation_search, group, false)
            return InvitationContactSearchViewHolder(view)
        }
        return null
    }

    override fun bindDataViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // Skips binding rather than indexing an empty list.
        if (viewContacts.isEmpty()) return

        val item = viewContacts[position]
        when (item.type) {
            ContactType.LABEL -> (holder as LabelViewHolder).text.text = item.title
            ContactType.SUGGESTED_CONTACT -> {
                // The item's user must be non-null for this type, or the !! throws.
                val suggestedContact = item.user

                val avatarUrl = suggestedContact!!.userAvatar
                ImageLoader.loadAvatar(activity, avatarUrl, (holder as InvitationContactViewHolder).avatarView)

                holder.nameView.text = suggestedContact.getName()
                holder.subtitleView.visibility = View.GONE

                // Recycled holders keep their last state, so the button is re-enabled and
                // relabelled on every bind, not just disabled for invited items.
                if (item.invited) {
                    holder.actionButton.text = alreadyInvitedText
                    holder.actionButton.isEnabled = false
                } else {
                    holder.actionButton.isEnabled = true
                    holder.actionButton.text = addText
                    holder.actionButton.setOnClickListener(AddContactClickListener(this, suggestedContact, item, holder))
                }
            }
            ContactType.PHONE_CONTACT -> {
                val phoneContact = item.phoneContact
                val photoUrl = phoneContact!!.photoThumb
                ImageLoader.loadAvatar2(activity, photoUrl, (holder as InvitationContactViewHolder).avatarView)

                holder.nameView.text = phoneContact.name

                holder.subtitleView.visibility = View.VISIBLE
                // Shows the first identifier. An empty identifiers list makes first() throw.
                holder.subtitleView.text = phoneContact.identifiers.first()

                if (item.invited) {
                    holder.actionButton.text = alreadyInvitedText
                    holder.actionButton.isEnabled = false
                } else {
                    holder.actionButton.isEnabled = true
                    holder.actionButton.text = inviteText
                    holder.actionButton.setOnClickListener(ActionClickListener(this, item, holder, phoneContact))
                }
            }
            // The title is wrapped in quotes before formatting; for example, abc is passed as
            // "abc".
            ContactType.SEARCH -> {
                (holder as InvitationContactSearchViewHolder).textView.text = activity
                        .getString(R.string.contacts_invitation_search_at_mewe,
                                java.lang.String.format("\"%s\"", item.title))
                holder.itemView.setOnClickListener(SearchUsersClickListener(this, item))
            }
        }
    }
}
