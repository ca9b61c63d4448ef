/*
 * Fetches contacts to suggest for the activity's user, stores them on the activity, and wraps the
 * activity's suggestions as Checkable items. It returns null when the response lacks valid data,
 * which SuggestContactsResultConsumer treats as an error.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.base.Checkable
import com.cyvovel.model.entity.ContactToSuggest
import com.cyvovel.model.entity.ContactsToSuggest
import unnamed.ApiResponse
import unnamed.ContactsApi
import java.util.concurrent.Callable

internal class SuggestContactsLoader(
        private val activity: SuggestContactsActivity
): Callable<List<Checkable<ContactToSuggest>>?> {
    override fun call(): List<Checkable<ContactToSuggest>>? {
        val userId = SuggestContactsActivity.getUserId(activity)
        val bo: ApiResponse<ContactsToSuggest>
                = ContactsApi.getContactsToSuggest(userId, 0)
        return if (bo.hasValidData()) {
            SuggestContactsActivity.setContacts(activity, bo.data.contacts)
            // The result is built from the activity's suggestions getter, not taken straight from
            // the response.
            Checkable.from(SuggestContactsActivity.getSuggestions(activity))
        }
        else {
            null
        }
    }
}
