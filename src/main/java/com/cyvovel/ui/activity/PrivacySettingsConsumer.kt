/*
 * Fills the privacy sharing screen from three responses read by position: contacts settings,
 * private posts settings, then chat request settings. Each response with valid data sets its
 * checkboxes, and each failed one marks either no network or invalid data. Afterwards it shows the
 * content, the network error dialog or a generic error, and it hides the progress view in every
 * case.
 */
package com.cyvovel.ui.activity

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.ChatRequestsSettings
import com.cyvovel.model.entity.ContactsSettings
import com.cyvovel.model.entity.PrivatePostsSettings
import unnamed.ApiResponse
import io.reactivex.functions.Consumer

class PrivacySettingsConsumer(private val activity: PrivacySharingActivity) : Consumer<List<ApiResponse<Any>>> {

    override fun accept(res: List<ApiResponse<Any>>) {
        // validData becomes false on any failure not caused by the network, and noInternet becomes
        // true on any network failure. Different responses can set both.
        var validData = true
        var noInternet = false

        // Parse each response.
        var bo = res[0]
        if (bo.hasValidData()) {

            // Update public profile visibility and content reshare checkboxes.
            val contactSettings = bo.data as ContactsSettings
            (activity.findViewById<View>(ViewIds.chbSyncContacts) as CheckBox).isChecked = contactSettings.isAutoAddContacts
            (activity.findViewById<View>(ViewIds.chbIncludeToMeWeSearch) as CheckBox).isChecked = contactSettings.isPublicProfileActive
            (activity.findViewById<View>(ViewIds.chbAllowContactsToReshare) as CheckBox).isChecked = contactSettings.allowContentReshare

            (activity.findViewById<View>(ViewIds.chbAllowToSeeContacts) as CheckBox).isChecked = contactSettings.allowSeeMyContacts
            // allowToBeInvited goes through the activity rather than a checkbox set here.
            PrivacySharingActivity.setAllowToBeInvited(activity, contactSettings.allowToBeInvited)
        } else {
            if (bo.isNoNetwork) {
                noInternet = true
            } else {
                validData = false
            }
        }

        // Same handling as the first response. The data is cast to the type that matches this
        // position.
        bo = res[1]
        if (bo.hasValidData()) {

            // Update private posts reshare checkbox.
            val privacyMailSettings = bo.data as PrivatePostsSettings
            (activity.findViewById<View>(ViewIds.chbAllowPrivatePostsToReshare) as CheckBox).isChecked = privacyMailSettings.allowContentReshare
        } else {
            if (bo.isNoNetwork) {
                noInternet = true
            } else {
                validData = false
            }
        }

        bo = res[2]
        if (bo.hasValidData()) {

            // Update chat requests checkbox.
            val chatSettings = bo.data as ChatRequestsSettings
            (activity.findViewById<View>(ViewIds.chbAllowChatRequests) as CheckBox).isChecked = chatSettings.allowRequests
        } else {
            if (bo.isNoNetwork) {
                noInternet = true
            } else {
                validData = false
            }
        }

        // Show activity UI. If there was no internet, show network error dialog.
        if (validData && !noInternet) {
            // Reached only when all three responses had valid data.
            activity.findViewById<LinearLayout>(ViewIds.contentContainer).visibility = View.VISIBLE
        } else if (noInternet) {
            // The network check comes before the data check. For example, if response 0 failed for
            // lack of network and response 2 had invalid data, both flags are set and the network
            // dialog is shown.
            PrivacySharingActivity.getErrorDialog(activity).show(activity.supportFragmentManager, "")
        } else {
            // Reached only when some response failed for a reason other than the network.
            activity.showGenericErrorMessage(true)
        }

        // Hide loading progress bar.
        activity.findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE
    }

}
