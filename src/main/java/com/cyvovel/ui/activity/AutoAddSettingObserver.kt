/*
 * Consumes the response to a change of the auto-add switch, and when the request fails it puts the
 * switch back and tells the user why.
 */
package com.cyvovel.ui.activity

import android.support.v7.widget.SwitchCompat
import com.cyvovel.ViewIds
import com.cyvovel.pro.R
import unnamed.ApiResponse
import unnamed.ValueConsumer

internal class AutoAddSettingObserver internal constructor(private val activity: ContactsSettingsActivity) : ValueConsumer<ApiResponse<Any>> {
    override fun accept(response: ApiResponse<Any>) {
        // The listener is detached before the switch is toggled back, so the revert does not reach
        // the activity's own checked-change callback.
        if (!response.isSuccessful) {
            (activity.findCachedViewById(ViewIds.swAddAutomatically) as SwitchCompat).setOnCheckedChangeListener(null)
            (activity.findCachedViewById(ViewIds.swAddAutomatically) as SwitchCompat).toggle()
            (activity.findCachedViewById(ViewIds.swAddAutomatically) as SwitchCompat).setOnCheckedChangeListener(activity)
            // When the request fails without a network, the no-internet message is shown; any
            // other failure shows the generic error.
            if (response.isNoNetwork) {
                activity.showInfoResource(R.string.common_no_internet)
            } else {
                activity.showGenericError()
            }
        }
    }
}
