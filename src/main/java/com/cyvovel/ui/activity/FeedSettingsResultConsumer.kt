/*
 * Handles the feed-settings response. It hides the progress view in every case. It then either
 * reveals the content and passes the data to showSettings and then applyFeedSettings, or reports
 * the failure.
 */
package com.cyvovel.ui.activity

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.FeedSettings
import com.cyvovel.ui.adaptiveLayout.AdaptiveScrollView
import unnamed.ApiResponse
import unnamed.ValueConsumer

/**
 * Process feed settings loading result.
 *
 */
internal class FeedSettingsResultConsumer(private val activity: FeedSettingsActivity) : ValueConsumer<ApiResponse<FeedSettings>> {

    override fun accept(bo: ApiResponse<FeedSettings>) {
        (activity.findCachedViewById(ViewIds.progressView) as LinearLayout).visibility = View.GONE
        // Only a response with valid data shows the content container; on failure it keeps its
        // current visibility.
        if (bo.hasValidData()) {
            val contentLayout = activity.findCachedViewById(ViewIds.contentContainer) as AdaptiveScrollView
            contentLayout.visibility = View.VISIBLE
            activity.showSettings(bo.data)
            activity.applyFeedSettings(bo.data)
        } else {
            when {
                // A no-network failure shows the error dialog with an empty tag; any other failure
                // shows the generic error message.
                bo.isNoNetwork -> activity.errorDialog.show(activity.supportFragmentManager, "")
                else -> activity.showGenericErrorMessage(true)
            }
        }
    }
}
