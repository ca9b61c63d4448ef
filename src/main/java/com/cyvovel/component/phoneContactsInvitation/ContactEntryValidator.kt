/*
 * Wraps the entered string in a SendingModel. A valid email gets 0; anything else gets -1 and the
 * invalid-email-format string resource.
 */
package com.cyvovel.component.phoneContactsInvitation

import com.cyvovel.pro.R
import com.cyvovel.util.Validators

class ContactEntryValidator(private val contactString: String) {

    fun validate(): SendingModel {
        if (Validators.isValidEmail(contactString)) {
            return SendingModel(contactString, 0)
        } else {
            return SendingModel(contactString, -1, R.string.contacts_error_invalid_email_format)
        }
    }
}
