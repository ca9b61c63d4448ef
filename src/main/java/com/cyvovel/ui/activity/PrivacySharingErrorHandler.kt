/*
 * Handles a failed privacy sharing request by reverting the request checkbox and then showing
 * either a no-internet message or a generic error.
 */
package com.cyvovel.ui.activity

import com.cyvovel.pro.R

import unnamed.NetworkError
import unnamed.ValueConsumer

internal class PrivacySharingErrorHandler (private val activity: PrivacySharingActivity, private val enabled: Boolean) : ValueConsumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // enabled is the value that failed to apply, so passing !enabled restores the earlier
        // state.
        PrivacySharingActivity.setRequestChecked(activity, !enabled)
        if (NetworkError(throwable).isNoConnection()) {
            activity.showInfoResource(R.string.common_no_internet)
        } else {
            activity.showGenericError()
        }
    }
}
