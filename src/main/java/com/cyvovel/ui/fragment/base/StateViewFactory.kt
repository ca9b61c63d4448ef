/*
 * Builds the list footer. Each createView makes a new ListProgressView with a retry listener,
 * starts it hidden and stores it in fragment.statusView, so statusView refers to the latest one.
 */
package com.cyvovel.ui.fragment.base

import android.view.View
import com.cyvovel.ui.component.ListProgressView
import unnamed.HeaderFooterAdapter

class StateViewFactory(val fragment: GroupMembersBaseFragment) : HeaderFooterAdapter.FooterProvider() {

    override fun createView(): View {
        fragment.statusView = ListProgressView.create(fragment.getActivity())
        fragment.statusView?.setRetryClickListener(RetryClickListener2(this))
        fragment.statusView?.hideProgress()

        return fragment.statusView!!
    }
}
