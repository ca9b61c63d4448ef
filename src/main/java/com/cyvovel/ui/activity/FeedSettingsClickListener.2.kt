package com.cyvovel.ui.activity

import android.view.View

/**
 * Passes any click on the attached view to the activity's onSettingsClicked.
 */
internal class FeedSettingsClickListener(private val activity: FeedSettingsActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.onSettingsClicked()
    }
}
