package com.cyvovel.ui.activity

import com.cyvovel.ui.component.ListProgressView
import unnamed.HeaderFooterAdapter

internal class SuggestHeaderFactory(val activity: SuggestContactsActivity) : HeaderFooterAdapter.HeaderProvider {

    /**
     * Creates the progress view, keeps it on the activity for retries, and starts it hidden.
     */
    override fun createView(): ListProgressView? {
        activity.contactsDialog = ListProgressView.create(activity)
        activity.contactsDialog!!.setRetryClickListener(SuggestRetryListener(this))
        ListProgressView.hideProgress(activity.contactsDialog)
        return activity.contactsDialog
    }

}
