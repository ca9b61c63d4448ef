/*
 * A callback that makes the activity's progress view visible and then asks PrivacySharingActivity
 * to reload its settings.
 */
package com.cyvovel.ui.activity

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds

internal class PrivacySharingLambda(private val activity: PrivacySharingActivity) : () -> Unit {
    override fun invoke() {
        activity.findViewById<LinearLayout>(ViewIds.progressView)!!.visibility = View.VISIBLE
        PrivacySharingActivity.reloadSettings(activity)
    }
}
