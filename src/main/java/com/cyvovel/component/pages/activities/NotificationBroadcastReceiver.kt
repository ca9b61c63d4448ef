/*
 * A broadcast receiver that makes the activity's new-notifications indicator visible when the
 * intent's "pageId" extra equals the activity's pageId; broadcasts for other pages are ignored.
 */
package com.cyvovel.component.pages.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.cyvovel.ViewIds

class NotificationBroadcastReceiver(private val activity: PageActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        val pageId = intent.getStringExtra("pageId")

        // TextUtils.equals counts two nulls as equal, so a missing extra matches a null activity
        // pageId.
        if (TextUtils.equals(pageId, activity.pageId)) {

            val newIndicator = activity.findViewById<View>(ViewIds.newNotificationsIndicator)

            newIndicator.visibility = View.VISIBLE
        }

    }

}
