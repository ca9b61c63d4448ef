package com.cyvovel.component.chat.chatFeed

import android.view.View
import com.cyvovel.ui.component.ListProgressView
import unnamed.HeaderFooterAdapter

/**
 * [HeaderFooterAdapter.FooterProvider] that creates
 * and returns the header view.
 */
class HeaderViewFactory internal constructor(val activity: ChatMessagesActivity) : HeaderFooterAdapter.FooterProvider() {

    /**
     * Creates and returns header view.
     */
    override fun createView(): View? {
        // Each call replaces the activity's primary status view. RetryClickListener reads it back
        // through this factory's activity.
        activity.primaryStatusView = ListProgressView.create(activity)

        // Load messages on tap
        activity.primaryStatusView?.setRetryClickListener(RetryClickListener(this))

        // Progress indicator
        activity.primaryStatusView?.hideProgress()

        return activity.primaryStatusView
    }

}
