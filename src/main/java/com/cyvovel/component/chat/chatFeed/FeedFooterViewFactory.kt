/*
 * Builds the chat feed's list footer by creating a ListProgressView, storing it on the activity as
 * secondaryStatusView and wrapping it in a full-width FrameLayout. Its retry clicks go to a
 * JumpClickListener bound to this factory. The view starts with its progress hidden, and the
 * wrapper's bottom padding equals the chat_option_height dimension.
 */
package com.cyvovel.component.chat.chatFeed

import android.view.ViewGroup
import android.widget.FrameLayout
import com.cyvovel.pro.R
import com.cyvovel.ui.component.ListProgressView
import unnamed.HeaderFooterAdapter

/**
 * [HeaderFooterAdapter.HeaderProvider] that creates
 * and returns the footer view.
 */
internal class FeedFooterViewFactory(val activity: ChatMessagesActivity) : HeaderFooterAdapter.HeaderProvider {

    /**
     * Creates and returns footer view.
     */
    override fun createView(): FrameLayout {
        activity.secondaryStatusView = ListProgressView.create(activity)

        activity.secondaryStatusView?.setRetryClickListener(JumpClickListener(this))
        activity.secondaryStatusView?.hideProgress()
        val footerView = FrameLayout(activity)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        footerView.layoutParams = layoutParams
        footerView.addView(activity.secondaryStatusView)
        footerView.setPadding(0, 0, 0, activity.resources.getDimensionPixelSize(R.dimen.chat_option_height))
        return footerView
    }
}
