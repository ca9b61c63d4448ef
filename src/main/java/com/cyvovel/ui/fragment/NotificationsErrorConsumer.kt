/*
 * On a notifications load error, logs it, tells the presenter the load failed, hides the progress
 * view, stops both refresh indicators and shows a generic error through the host activity. The
 * view lookups and hostActivity use safe calls, so a fragment without a view or host activity
 * skips those steps.
 */
package com.cyvovel.ui.fragment

import android.support.v4.widget.SwipeRefreshLayout
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import unnamed.Logger
import unnamed.ValueConsumer

internal class NotificationsErrorConsumer(private val fragment:NotificationsFragment) : ValueConsumer<Throwable> {

    override fun accept(throwable:Throwable) {
        Logger.error(throwable)

        this.fragment.presenter.onLoadFailed()

        val progressView = this.fragment.view?.findViewById<LinearLayout>(ViewIds.progressView)
        progressView?.visibility = android.view.View.GONE

        val swipeRefreshLayout = this.fragment.view?.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)
        swipeRefreshLayout?.isRefreshing = false

        val ftueRefresh = this.fragment.view?.findViewById<SwipeRefreshLayout>(ViewIds.ftueView)
        ftueRefresh?.isRefreshing = false

        val activityHolder = this.fragment.hostActivity
        activityHolder?.showGenericError()
    }
}
