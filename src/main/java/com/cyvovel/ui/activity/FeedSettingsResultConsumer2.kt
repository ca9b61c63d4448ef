/*
 * Reacts to the result of a feed settings request: success does nothing, a no-network response
 * shows the activity's dialog, and any other failure shows the generic error.
 */
package com.cyvovel.ui.activity

import unnamed.ApiResponse
import io.reactivex.functions.Consumer

class FeedSettingsResultConsumer2 : Consumer<ApiResponse<Any>> {
    private val activity: FeedSettingsActivity

    constructor(activity: FeedSettingsActivity) {
        this.activity = activity
    }

    override fun accept(response: ApiResponse<Any>?) {
        if (response!!.isSuccessful) { // do nothing; this is ok
        }
        else if (response!!.isNoNetwork) {
            val dialog = activity.getDialog()
            // Skipping an already added dialog keeps a repeated no-network result from showing the
            // same fragment twice.
            if (!dialog.isAdded) {
                dialog.showNow(activity.supportFragmentManager, "")
            }
        }
        else { // show generic error
            activity.showGenericErrorMessage(true)
        }
    }
}
