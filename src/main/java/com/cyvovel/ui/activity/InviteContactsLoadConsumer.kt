/*
 * Applies a loaded contact suggestion list to InviteContactsActivity: it swaps the progress
 * spinner for the upload-contacts button, gives the list to the activity's adapter and refreshes
 * it, then calls requestHideFtue.
 */
package com.cyvovel.ui.activity

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import com.cyvovel.ViewIds
import unnamed.ContactSuggestionList
import io.reactivex.functions.Consumer

class InviteContactsLoadConsumer : Consumer<ContactSuggestionList> {
    private val activity: InviteContactsActivity

    constructor(activity: InviteContactsActivity) {
        this.activity = activity
    }

    override fun accept(viewContacts: ContactSuggestionList) {
        activity.findViewById<ProgressBar>(ViewIds.buttonProgress).setVisibility(View.GONE)
        activity.findViewById<Button>(ViewIds.btnUploadPhoneContacts).setVisibility(View.VISIBLE)
        activity.adapter.viewContacts = viewContacts
        activity.adapter.notifyDataSetChanged()
        activity.requestHideFtue()
    }
}
