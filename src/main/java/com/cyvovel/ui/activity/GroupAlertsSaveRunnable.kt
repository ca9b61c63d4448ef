package com.cyvovel.ui.activity

import android.support.v7.widget.AppCompatCheckBox
import com.cyvovel.ViewIds
import io.reactivex.functions.Action
import unnamed.GroupApi2

internal class GroupAlertsSaveRunnable(
        private val activity: GroupAlertsPreferencesActivity
): Action {
    override fun run() {
        // The checkbox state is passed as the alerts-on flag. Throws if the view is absent.
        val chb : AppCompatCheckBox = (activity.findCachedViewById(ViewIds.chbMwAlerts) as AppCompatCheckBox?)!!
        GroupApi2.setWrapperAlertsOn(chb.isChecked,
                activity.group._id())
    }
}
