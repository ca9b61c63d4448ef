/*
 * Click handler that makes the group alerts activity toggle its alerts setting; the clicked view
 * is ignored.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class GroupAlertsClickListener(
        private val activity: GroupAlertsPreferencesActivity
): View.OnClickListener {
    override fun onClick(v : View?) {
        GroupAlertsPreferencesActivity.toggleAlertsFor(activity)
    }
}
