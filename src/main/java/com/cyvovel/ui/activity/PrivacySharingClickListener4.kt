/*
 * Sends each click to the activity's toggleAllowPrivatePostsToReshare and ignores the clicked
 * view.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class PrivacySharingClickListener4(private val activity: PrivacySharingActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.toggleAllowPrivatePostsToReshare()
    }
}
