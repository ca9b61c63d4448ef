/*
 * Builds the list footer when the adapter asks for it. The new ListProgressView is stored as the
 * activity's stateView so that later progress and retry calls reach it. It gets a retry listener
 * and starts with its spinner hidden.
 */
package com.cyvovel.ui.activity

import android.view.View

import com.cyvovel.ui.component.ListProgressView

import unnamed.HeaderFooterAdapter

internal class LoadingViewFactory(val activity: MembersInviteActivity) : HeaderFooterAdapter.FooterProvider() {
    override fun createView(): View? {
        activity.stateView = ListProgressView.create(activity)
        activity.stateView!!.setRetryClickListener(MembersInviteSearchClickListener(this@LoadingViewFactory))
        activity.stateView!!.hideProgress()
        return activity.stateView
    }
}
