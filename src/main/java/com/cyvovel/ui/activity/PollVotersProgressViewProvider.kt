package com.cyvovel.ui.activity

import android.view.View
import com.cyvovel.ui.component.ListProgressView
import unnamed.HeaderFooterAdapter

class PollVotersProgressViewProvider(private val activity: PollVotersActivity) :
		HeaderFooterAdapter.FooterProvider() {

    /**
     * The new view is stored on the activity first, because every later line reads it back from
     * there.
     */
    override fun createView(): View {
        activity.setListProgress(ListProgressView.create(activity))
        activity.getListProgress().setRetryClickListener(PollVotersClickListener(this))
        ListProgressView.hideProgress(activity.getListProgress())
        return activity.getListProgress()
    }

}
