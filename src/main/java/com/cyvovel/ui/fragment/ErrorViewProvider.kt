package com.cyvovel.ui.fragment

import android.view.View
import com.cyvovel.ui.component.ListProgressView
import unnamed.HeaderFooterAdapter

/**
 * Creates the list progress view, stores it on owner.progressDialog for the fragment to reach, and
 * throws if it comes back null.
 */
class ErrorViewProvider(val owner: NotificationsFragment) : HeaderFooterAdapter.FooterProvider() {

    override fun createView(): View {
        owner.progressDialog = ListProgressView.create(owner.hostActivity)
        owner.progressDialog?.setRetryClickListener(ViewClickListener(this))
        owner.progressDialog?.hideProgress()

        return owner.progressDialog ?: throw NullPointerException()
    }
}
