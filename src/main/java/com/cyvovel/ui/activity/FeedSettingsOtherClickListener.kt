/*
 * Forwards any click to the feed settings activity's onOtherSettingsClicked.
 */
package com.cyvovel.ui.activity

import android.view.View

class FeedSettingsOtherClickListener internal constructor(private val activity: FeedSettingsActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.onOtherSettingsClicked()
    }
}
