/*
 * Builds the list footer as a ListProgressView and stores it on the activity's groupsPicker so the
 * activity can drive it. It wires retry clicks and starts with progress hidden.
 */
package com.cyvovel.ui.activity

import android.view.View
import com.cyvovel.ui.component.ListProgressView
import unnamed.HeaderFooterAdapter

internal class ChatCreatingFooterProvider(val activity: ChatCreatingActivity) : HeaderFooterAdapter.FooterProvider() {
    override fun createView(): View? {
        activity.groupsPicker = ListProgressView.create(activity)
        activity.groupsPicker?.setRetryClickListener(ChatCreatingClickListener(this))
        activity.groupsPicker?.hideProgress()
        return activity.groupsPicker
    }
}
