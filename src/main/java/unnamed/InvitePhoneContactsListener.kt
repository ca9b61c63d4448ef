/*
 * Callback that receives the InvitePhoneContactsActivity when phone contacts are to be invited.
 */
package unnamed

import com.cyvovel.component.phoneContactsInvitation.InvitePhoneContactsActivity

interface InvitePhoneContactsListener {
    fun onInvitePhoneContacts(activity: InvitePhoneContactsActivity)
}
