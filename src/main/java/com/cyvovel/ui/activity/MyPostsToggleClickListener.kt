/*
 * Forwards a click to the activity's togglePost and does nothing else.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class MyPostsToggleClickListener(private val activity: MyPermissionsActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.togglePost()
    }
}
