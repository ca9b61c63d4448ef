/*
 * Builds the contacts list footer: a progress view that starts hidden, has a retry listener and is
 * stored on the activity so others can show or hide it.
 */
package com.cyvovel.ui.activity

import android.view.View
import com.cyvovel.ui.component.ListProgressView
import unnamed.HeaderFooterAdapter

class ListProgressViewFactory(val activity: UserContactsActivity) : HeaderFooterAdapter.FooterProvider() {
    override fun createView(): View {
        // Must be stored before RetryClickListener or the activity read the lateinit listProgress.
        activity.listProgress = ListProgressView.create(activity)
        activity.listProgress.setRetryClickListener(RetryClickListener(this))
        ListProgressView.hideProgress(activity.listProgress)
        return activity.listProgress
    }
}
