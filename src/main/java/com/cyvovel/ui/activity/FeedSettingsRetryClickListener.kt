/*
 * Forwards any click to FeedSettingsActivity.retryLoad and ignores the clicked view.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class FeedSettingsRetryClickListener(private val activity: FeedSettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.retryLoad()
    }
}
