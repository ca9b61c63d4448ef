/*
 * On every click, passes the activity to CallLauncher.onContextAttached. The clicked view itself
 * is not read.
 */
package com.cyvovel.component.chat.chatFeed

import android.view.View
import unnamed.CallLauncher

internal class ShowHelpClickListener(private val activity: ChatMessagesActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        CallLauncher.onContextAttached(activity)
    }
}
