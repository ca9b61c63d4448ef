/*
 * Opens DoodleActivity for a result and passes the chat's control colour under the "color" extra.
 */
package com.cyvovel.component.chat.chatFeed

import android.content.Intent
import com.cyvovel.ui.component.doodle.DoodleActivity
import unnamed.Callback3

/**
 * Launches the doodle screen with the control color
 */
internal class ChatDoodleLauncher(private val activity: ChatMessagesActivity) : Callback3 {
    override fun call() {
        val intent = Intent(activity, DoodleActivity::class.java)
        intent.putExtra("color", activity.controlColor)
        // The result comes back to the activity tagged with request code 545.
        activity.startActivityForResult(intent, 545)
    }

}
