/*
 * Builds the list footer. It creates a progress view, stores it on the activity, wires its retry
 * click and returns it with the progress hidden.
 */
package com.cyvovel.ui.activity

import android.view.View
import com.cyvovel.ui.component.ListProgressView
import unnamed.HeaderFooterAdapter

class PollVotersProgressViewProvider(val activity: PollVotersActivity) :
		HeaderFooterAdapter.FooterProvider() {

    override fun createView(): View {
        activity.listProgress = ListProgressView.create(activity)
        activity.listProgress.setRetryClickListener(PollVotersClickListener(this))
        ListProgressView.hideProgress(activity.listProgress)
        return activity.listProgress
    }

}
