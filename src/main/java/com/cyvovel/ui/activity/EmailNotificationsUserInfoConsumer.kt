/*
 * Handles the user-info response for the email notifications screen. The progress view is always
 * hidden first. Valid data then reveals the content container and is applied to the activity,
 * while a failed response shows an error instead.
 */
package com.cyvovel.ui.activity

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.UserInfo
import com.cyvovel.ui.adaptiveLayout.AdaptiveLinearLayout
import io.reactivex.functions.Consumer
import unnamed.ApiResponse

class EmailNotificationsUserInfoConsumer(private val activity: EmailNotificationsActivity) :
		Consumer<ApiResponse<UserInfo>> {

    override fun accept(info: ApiResponse<UserInfo>) {
        activity.findViewById<LinearLayout>(ViewIds.progressView)!!.visibility = View.GONE

        if (info.hasValidData()) {
            // Only valid data reveals the content, so a failed response leaves the container's
            // visibility as it was.
            activity.findViewById<AdaptiveLinearLayout>(ViewIds.contentContainer)!!.visibility = View.VISIBLE
            EmailNotificationsActivity.applyUserInfo(activity, info.getData())
        } else {
            // With no network the activity's no-internet dialog is shown. Any other failure gets the
            // generic error.
            if (info.isNoNetwork()) {
                EmailNotificationsActivity.getNoInternetDialog(activity).show(activity.supportFragmentManager, "")
            } else {
                activity.showGenericErrorMessage(true)
            }
        }
    }

}
