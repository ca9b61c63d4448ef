/*
 * Applies the group settings response to the alerts preferences screen and hides its progress view
 * in every case, after the data or the error has been handled.
 */
package com.cyvovel.ui.activity

import android.view.View
import android.widget.LinearLayout
import android.support.v7.widget.AppCompatCheckBox
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.GroupSettings
import io.reactivex.functions.Consumer
import unnamed.ApiResponse

class GroupAlertsSettingsConsumer(private val activity: GroupAlertsPreferencesActivity) :
		Consumer<ApiResponse<GroupSettings>> {

    override fun accept(o: ApiResponse<GroupSettings>) {
        if (o.hasValidData()) {
            val settings = o.getData()
            // The checkbox means alerts are on, so it is the inverse of muted, and the activity
            // records the same value as its initial state. For example, muted=false checks the box
            // and stores true.
            activity.findViewById<AppCompatCheckBox>(ViewIds.chbMwAlerts)!!.isChecked = !settings.muted
            GroupAlertsPreferencesActivity.setInitialAlertsChecked(activity, !settings.muted)
        } else if (o.isNoNetwork()) {
            GroupAlertsPreferencesActivity.getNoInternetDialog(activity).show(activity.supportFragmentManager, "")
        } else {
            activity.showGenericError()
        }
        activity.findViewById<LinearLayout>(ViewIds.progressView)!!.visibility = View.GONE
    }

}
