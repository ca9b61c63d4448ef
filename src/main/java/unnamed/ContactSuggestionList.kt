/*
 * Builds a flat list of contact rows in two sections: matched contacts first, then phone contacts
 * to invite. Each section has a label row on top and is sorted by its own comparator.
 */
package unnamed

import android.content.Context
import com.cyvovel.model.entity.InvitationRowData
import com.cyvovel.model.entity.matchedContacts.MatchedContact
import com.cyvovel.pro.R

class ContactSuggestionList(
	context: Context,
	contactsAtMeWe: List<MatchedContact>,
	invitationPhoneContacts: List<InvitationRowData>
) : ArrayList<ContactItem3>() {

	init {
		// An empty section adds neither its label nor rows, so two empty inputs give an empty
		// list.
		if (contactsAtMeWe.isNotEmpty()) {
			val contactsAtMeWeTextHeader = context.getString(R.string.contacts_add_contacts_contacts_on_mewe)
			add(ContactItem3(ContactItem3.ContactType.LABEL, contactsAtMeWeTextHeader))
			for (mcm in contactsAtMeWe.sortedWith(ContactNameComparator())) {
				add(ContactItem3(mcm))
			}
		}
		if (invitationPhoneContacts.isNotEmpty()) {
			val contactsInviteTextHeader = context.getString(R.string.contacts_suggestions_text_find_your_friends_with_mewe)
			add(ContactItem3(ContactItem3.ContactType.LABEL, contactsInviteTextHeader))
			for (phoneContact in invitationPhoneContacts.sortedWith(InvitationContactComparator())) {
				// Carries the phone contact's checked flag over as invited.
				add(
					ContactItem3(phoneContact.data)
						.apply { invited = phoneContact.checked }
				)
			}
		}
	}
}
