/*
 * Supplies the suggestion list's header as a ListProgressView stored on the activity. It is wired
 * to SuggestRetryListener and starts with progress hidden.
 */
package com.cyvovel.ui.activity

import com.cyvovel.ui.component.ListProgressView
import unnamed.HeaderFooterAdapter

internal class SuggestHeaderFactory(val activity: SuggestContactsActivity) : HeaderFooterAdapter.HeaderProvider {

    override fun createView(): ListProgressView? {
        activity.listProgress = ListProgressView.create(activity)
        activity.listProgress!!.setRetryClickListener(SuggestRetryListener(this))
        ListProgressView.hideProgress(activity.listProgress)
        return activity.listProgress
    }

}
