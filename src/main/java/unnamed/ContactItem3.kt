/*
 * Models one row of a contact list: a titled label, a matched contact with its user and invited
 * flag, or a phone contact.
 */
package unnamed

import com.cyvovel.model.entity.User
import com.cyvovel.model.entity.matchedContacts.MatchedContact

class ContactItem3 {

    /**
     * Defaults to LABEL. The first constructor can set any type, while the other two fix the type
     * to match their data.
     */
    var type = ContactType.LABEL
        private set
    var title = ""
        private set
    var phoneContact: PhoneContact? = null
        private set
    var user: User? = null
        private set
    var invited: Boolean = false

    constructor(type: ContactType, title: String) {
        this.type = type
        this.title = title
    }

    constructor(matchedContact: MatchedContact) {
        this.user = matchedContact.user
        this.invited = matchedContact.invited
        this.type = ContactType.SUGGESTED_CONTACT
    }

    constructor(phoneContact: PhoneContact) {
        this.phoneContact = phoneContact
        type = ContactType.PHONE_CONTACT
    }

    enum class ContactType {
        LABEL,
        SUGGESTED_CONTACT,
        PHONE_CONTACT,
        SEARCH
    }
}
