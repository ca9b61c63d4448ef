/*
 * Shows the progress view if one is found, then asks the activity to reload the subscription
 * state.
 */
package com.cyvovel.ui.activity

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds

class ShowProgressLambda(private val activity: EmailNotificationsActivity) : () -> Unit {

    override fun invoke() {
        activity.findViewById<LinearLayout>(ViewIds.progressView)?.visibility = View.VISIBLE
        EmailNotificationsActivity.reloadSubscriptionState(activity)
    }

}
