/*
 * Forwards any click to setGroupsPostOrder on the feed settings screen, whatever view was clicked.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class GroupsPostOrderClickListener(private val activity: FeedSettingsActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.setGroupsPostOrder()
    }
}
