/*
 * Handles a tap on a notification settings row. With push notifications enabled, it opens the
 * group event preferences for the tapped group; otherwise it shows a message asking the user to
 * turn notifications on.
 */
package com.cyvovel.ui.activity

import android.view.View
import android.widget.AdapterView
import com.cyvovel.model.entity.notifications.NotificationSettings
import com.cyvovel.pro.R

internal class NotificationSettingsItemClickListener(
        private val activity: NotificationSettingsActivity
): AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView : AdapterView<*>?,
                             view : View?,
                             i : Int,
                             l : Long) {
        // Settings and adapter are asserted non-null, so a tap before either is set throws.
        val settings : NotificationSettings = NotificationSettingsActivity.getSettings(activity)!!
        if (settings.enablePN) {
            val adapter = NotificationSettingsActivity.getAdapter(activity)!!
            // The adapter index is the clicked position minus one; for example, the row at
            // position 3 maps to adapter item 2.
            val gs: NotificationSettings.GroupSettings? = adapter.getItem(i - 1)
            val gs2 = gs!!
            GroupEventNotificationPreferencesActivity.start(
                    activity, gs2.group)
        }
        else activity.showInfoResource(R.string.notifications_settings_text_turn_on_notifications)
    }
}
