/*
 * When invoked as a function, it shows the progress view and then asks FeedSettingsActivity to
 * reload its feed settings.
 */
package com.cyvovel.ui.activity

import android.view.View
import android.widget.LinearLayout

import com.cyvovel.ViewIds

internal class FeedSettingsProgressAction (private val activity: FeedSettingsActivity) : () -> Unit {
    override fun invoke() {
        val progressView = activity.findCachedViewById(ViewIds.progressView) as LinearLayout
        // Progress becomes visible before the reload starts.
        progressView.visibility = View.VISIBLE
        activity.reloadFeedSettings()
    }

}
