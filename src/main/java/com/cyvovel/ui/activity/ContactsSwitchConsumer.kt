/*
 * Handles the result of a phone contacts request on the subscriber's side: a success changes
 * nothing, and a failure puts the switch back and tells the user why.
 */
package com.cyvovel.ui.activity

import android.support.v7.widget.SwitchCompat
import com.cyvovel.ViewIds
import com.cyvovel.pro.R
import unnamed.ApiResponse
import io.reactivex.functions.Consumer

internal class ContactsSwitchConsumer<T>(private val activity: ContactsSettingsActivity) : Consumer<ApiResponse<Any>> {
    override fun accept(bo: ApiResponse<Any>) {
        if (!bo.isSuccessful) {
            val swUsePhoneContacts = activity.findViewById<SwitchCompat>(ViewIds.swUsePhoneContacts)
            // On any failure the use-phone-contacts switch is set back to checked, whatever the
            // cause.
            activity.applyCheckedSilently(swUsePhoneContacts, (true))
            if (bo.isNoNetwork) {
                activity.showInfoResource(R.string.common_no_internet)
            } else {
                activity.showGenericError()
            }
        }
    }
}
