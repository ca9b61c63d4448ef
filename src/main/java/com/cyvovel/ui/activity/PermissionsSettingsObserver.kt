/*
 * Applies the loaded group settings to the permissions screen. allowReshare and showBirthDay fill
 * the two checkboxes, errors are shown to the user, and the progressView that ShowProgressAction
 * made visible is hidden at the end.
 */
package com.cyvovel.ui.activity

import android.support.v7.widget.AppCompatCheckBox
import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.GroupSettings
import unnamed.ApiResponse
import unnamed.ValueConsumer

internal class PermissionsSettingsObserver internal constructor(private val activity: MyPermissionsActivity) : ValueConsumer<ApiResponse<GroupSettings>> {
    override fun accept(settingsResponse: ApiResponse<GroupSettings>) {
        // Valid data sets both checkboxes, no network shows the no-internet dialog, and
        // other failures show a generic error; progress hides in every case.
        if (settingsResponse.hasValidData()) {
            // data is read only after hasValidData has passed, so this branch does not touch the
            // data of a failed response.
            val settings = settingsResponse.data
            (activity.findCachedViewById(ViewIds.chbMyPost) as AppCompatCheckBox).isChecked = settings.allowReshare
            (activity.findCachedViewById(ViewIds.chbMyBirthday) as AppCompatCheckBox).isChecked = settings.showBirthDay
        } else if (settingsResponse.isNoNetwork) {
            // The dialog is shown with an empty tag.
            MyPermissionsActivity.getNoInternetDialog(activity).show(activity.supportFragmentManager, "")
        } else {
            activity.showGenericError()
        }
        (activity.findCachedViewById(ViewIds.progressView) as LinearLayout).visibility = View.GONE
    }
}
