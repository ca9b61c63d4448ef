/*
 * On click, flips the mwAndGroupsSound flag of the settings held by NotificationSettingsActivity
 * when push is on. The settings object is fetched again from the activity at each step, and
 * missing settings or a missing sound icon raise NullPointerException. After the flip the sound
 * icon is drawn fully opaque when sound is on and half transparent when off, and the new value is
 * passed to setMwSound.
 */
package com.cyvovel.ui.activity

import android.view.View
import android.widget.ImageView
import com.cyvovel.model.entity.notifications.NotificationSettings

internal class NotificationToggleListener(val activity: NotificationSettingsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val settings: NotificationSettings? = NotificationSettingsActivity.getSettings(activity)
        // Missing settings fail loudly rather than ignoring the click, even when push
        // notifications are off.
        if (settings == null) {
            throw NullPointerException()
        } else {
            settings.let {
                // The sound toggle only reacts while push notifications are enabled
                if (it.enablePN) {
                    val it: NotificationSettings? = NotificationSettingsActivity.getSettings(activity)
                    if (it == null) {
                        throw NullPointerException()
                    } else {
                        val dereference2: NotificationSettings? = NotificationSettingsActivity.getSettings(activity)
                        if (dereference2 == null) {
                            throw NullPointerException()
                        } else {
                            // Example: with mwAndGroupsSound true, this stores false, and the icon
                            // below gets alpha 0.5.
                            it.mwAndGroupsSound = !dereference2.mwAndGroupsSound
                            val dereference3: ImageView? = NotificationSettingsActivity.getMwSoundIcon(activity)
                            if (dereference3 == null) {
                                throw NullPointerException()
                            } else {
                                val dereference4: NotificationSettings? = NotificationSettingsActivity.getSettings(activity)
                                if (dereference4 == null) {
                                    throw NullPointerException()
                                } else {
                                    val result3 = if (dereference4.mwAndGroupsSound) 1.0f else 0.5f
                                    dereference3.setAlpha(result3)
                                    // The new sound value is sent as the group sound setting.
                                    val result4 = activity.setMwSound(((NotificationSettingsActivity.getSettings(activity)
                                            ?: throw NullPointerException()).mwAndGroupsSound))
                                }
                            }
                        }
                    }
                }
            }

        }
    }

}
