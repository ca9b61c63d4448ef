/*
 * Handles the notification settings response for the fragment. Valid data is applied and a
 * no-network result shows the no-internet dialog; any other result shows a generic error. After
 * any of these branches the progress view is hidden.
 */
package com.cyvovel.ui.fragment

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.notifications.NotificationSettings
import unnamed.ApiResponse
import io.reactivex.functions.Consumer

internal class SettingsLoadConsumer(owner: GroupNotificationPreferencesFragment) : Consumer<ApiResponse<NotificationSettings>> {

    private lateinit var owner: GroupNotificationPreferencesFragment

    override fun accept(bo: ApiResponse<NotificationSettings>) {
        if (bo.hasValidData()) {
            GroupNotificationPreferencesFragment.applyNotificationSettings(owner, bo.data())
        } else if (bo.isNoNetwork()) {
            GroupNotificationPreferencesFragment.getNoInternetDialog(owner).show(GroupNotificationPreferencesFragment.getHostActivity(owner)?.supportFragmentManager, "")
        } else {
            GroupNotificationPreferencesFragment.getHostActivity(owner)!!.showGenericError()
        }
        // Runs after every branch, and throws NullPointerException if the fragment has no view or
        // no progress view.
        val layout = owner.view?.findViewById<LinearLayout>(ViewIds.progressView)
        if (layout != null) {
            layout.visibility = View.GONE
        } else {
            throw NullPointerException()
        }
    }

    /**
     * Assigns the lateinit owner from the constructor parameter, so accept never reads it
     * uninitialized.
     */
    init {
        this.owner = owner
    }
}
