/*
 * Replaces the invite adapter's filtered contacts with each emitted list, then redraws the whole
 * list.
 */
package unnamed

import io.reactivex.functions.Consumer

import com.cyvovel.model.entity.InvitationRowData

internal class InvitationsConsumer(private val invitePhoneContactsAdapter: InvitePhoneContactsAdapter) : Consumer<List<InvitationRowData>> {
    override fun accept(list: List<InvitationRowData>) {
        invitePhoneContactsAdapter.filteredContacts = list
        invitePhoneContactsAdapter.notifyDataSetChanged()
    }

}
