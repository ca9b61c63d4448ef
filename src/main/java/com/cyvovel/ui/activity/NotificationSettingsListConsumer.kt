/*
 * Passes the prepared group settings list to the activity's adapter. Because of the non-null
 * assertion, the adapter must exist before a result arrives, or this throws.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.entity.notifications.NotificationSettings
import unnamed.ValueConsumer

internal class NotificationSettingsListConsumer(
        private val activity: NotificationSettingsActivity
): ValueConsumer<List<NotificationSettings.GroupSettings>> {
    override fun accept(list: List<NotificationSettings.GroupSettings>) {
        run {
            val adapter = NotificationSettingsActivity.getAdapter(activity)!!
            adapter.setGroups(list)
        }
    }
}
