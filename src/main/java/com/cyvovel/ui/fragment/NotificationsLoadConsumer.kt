/*
 * Applies a loaded notification list to the fragment. It hands the list to the adapter when one
 * exists, calls applyFtueState with the list size, starts NotificationsReadTask on the io
 * scheduler, and then ends the progress view and both refresh indicators.
 */
package com.cyvovel.ui.fragment

import android.support.v4.widget.SwipeRefreshLayout
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.notification.Notification
import unnamed.ValueConsumer
import io.reactivex.schedulers.Schedulers

internal class NotificationsLoadConsumer(val fragment:NotificationsFragment) : ValueConsumer<List<Notification>> {

    override fun accept(notificationList:List<Notification>) {
        if (this.fragment.adapter != null) {
            this.fragment.adapter!!.setNotifications(notificationList)
        }

        // Runs even when there is no adapter: an empty list passes 0.
        this.fragment.applyFtueState(notificationList.size)

        // Both completion and errors of the read task are ignored. Its subscription still goes
        // into the fragment's disposables.
        this.fragment.disposables.add(io.reactivex.Completable.fromAction(NotificationsReadTask(this, notificationList)).subscribeOn(
                Schedulers.io()).subscribe({ }, { }))

        val progressView = this.fragment.view?.findViewById<LinearLayout>(ViewIds.progressView)
        progressView?.visibility = android.view.View.GONE

        val swipeRefreshLayout = this.fragment.view?.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)
        swipeRefreshLayout?.isRefreshing = false

        val ftueRefresh = this.fragment.view?.findViewById<SwipeRefreshLayout>(ViewIds.ftueView)
        ftueRefresh?.isRefreshing = false
    }
}
