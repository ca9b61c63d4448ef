/*
 * Makes the activity's progress layout visible, then starts fetching the group's alerts, so the
 * progress is already showing when the fetch begins.
 */
package com.cyvovel.ui.activity

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds

internal class GroupAlertsProgressShower(
        private val activity: GroupAlertsPreferencesActivity
): Function0<Unit> {
    override fun invoke() {
        // The cast throws if progressView is missing or is not a LinearLayout, and in that case no
        // fetch starts.
        val layout: LinearLayout = activity.findCachedViewById(ViewIds.progressView) as LinearLayout
        layout.visibility = View.VISIBLE
        GroupAlertsPreferencesActivity.fetchAlertsFor(activity)
    }
}
