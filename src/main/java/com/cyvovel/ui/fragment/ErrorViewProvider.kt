package com.cyvovel.ui.fragment

import android.view.View
import com.cyvovel.ui.component.ListProgressView
import unnamed.HeaderFooterAdapter

/**
 * Creates the list progress view, stores it on owner.listProgress for the fragment to reach, and
 * throws if it comes back null.
 */
class ErrorViewProvider(val owner: NotificationsFragment) : HeaderFooterAdapter.FooterProvider() {

    override fun createView(): View {
        owner.listProgress = ListProgressView.create(owner.hostActivity)
        owner.listProgress?.setRetryClickListener(ViewClickListener(this))
        owner.listProgress?.hideProgress()

        return owner.listProgress ?: throw NullPointerException()
    }
}
