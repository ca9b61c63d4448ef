package com.cyvovel.ui.activity

import android.view.View

internal class MentionsSoundClickListener(private val activity: NotificationSettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Flips mentions.sound; icon alpha is 1.0 when on and 0.5 when off.
        activity.settings!!.mentions.sound = !activity.settings!!.mentions.sound
        activity.mentionSoundIcon!!.alpha = if (activity.settings!!.mentions.sound) 1.0f else 0.5f
        // The new sound value is sent as the mentions sound setting.
        activity.setMentionsSound(activity.settings!!.mentions.sound)
    }
}
