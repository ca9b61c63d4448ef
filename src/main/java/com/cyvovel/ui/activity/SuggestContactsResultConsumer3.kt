/*
 * Reports the outcome of sending a contact suggestion. On success it calls showMessageFinishOn
 * with true and a message naming the user. Any other response shows a generic error.
 */
package com.cyvovel.ui.activity

import com.cyvovel.pro.R

import unnamed.ApiResponse
import unnamed.ValueConsumer

internal class SuggestContactsResultConsumer3 (private val activity: SuggestContactsActivity) : ValueConsumer<ApiResponse<Any>> {
    override fun accept(response: ApiResponse<Any>) {
        if (response.isSuccessful) {
            activity.showMessageFinishOn(activity.getString(R.string.contacts_contact_suggestion_sent, activity.userName), true)
        } else {
            activity.showInfoResource(R.string.common_something_went_wrong)
        }
    }
}
