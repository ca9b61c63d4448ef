/*
 * Click listener forwarding every click to the activity's feed settings button handler.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class FeedSettingsClickListener(val activity: FeedSettingsActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.onFeedSettingsButtonClick()
    }
}
