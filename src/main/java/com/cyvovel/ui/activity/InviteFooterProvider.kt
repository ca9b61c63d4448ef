/*
 * Builds the invite list's footer as a ListProgressView with progress hidden. It stores the view
 * on the activity so that InviteRetryListener can hide its retry control.
 */
package com.cyvovel.ui.activity

import android.view.View
import com.cyvovel.ui.component.ListProgressView
import unnamed.HeaderFooterAdapter

/**
 * List footer provider.
 *
 */
class InviteFooterProvider(val activity: InviteContactsActivity) : HeaderFooterAdapter.FooterProvider() {

    override fun createView(): View {
        activity.listProgress = ListProgressView.create(activity)
        activity.listProgress.setRetryClickListener(InviteRetryListener(this))
        activity.listProgress.hideProgress()
        return activity.listProgress
    }
}
