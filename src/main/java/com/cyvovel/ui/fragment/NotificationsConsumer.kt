/*
 * Applies a loaded notification list: gives it to the adapter, passes its size to the FTUE state
 * and to the presenter's total, and then refreshes the FTUE.
 */
package com.cyvovel.ui.fragment

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.notification.Notification
import io.reactivex.functions.Consumer

internal class NotificationsConsumer(private val fragment: NotificationsFragment) : Consumer<List<Notification>> {

    override fun accept(list: List<Notification>) {

        // An empty list leaves the progress view's visibility unchanged.
        if (list.isNotEmpty()) (fragment.findCachedView(ViewIds.progressView) as LinearLayout?)?.visibility = View.GONE
        fragment.adapter?.setNotifications(list)

        fragment.applyFtueState(list.size)
        fragment.presenter.setTotalCount(list.size)
        fragment.refreshFtue()
    }

}
