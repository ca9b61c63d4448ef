/*
 * Forwards any click to the feed settings activity's onSettingsClicked.
 */
package com.cyvovel.ui.activity

import android.view.View

class FeedSettingsClickListener2 internal constructor(private val activity: FeedSettingsActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.onSettingsClicked()
    }
}
