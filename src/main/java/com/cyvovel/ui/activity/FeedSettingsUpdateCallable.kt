/*
 * Pushes the feed settings activity's current settings to the API and returns the raw response.
 */
package com.cyvovel.ui.activity

import java.util.concurrent.Callable

import unnamed.ApiResponse
import unnamed.FeedSettingsApi

internal class FeedSettingsUpdateCallable(private val activity: FeedSettingsActivity) : Callable<ApiResponse<Any>> {
  override fun call(): ApiResponse<Any> = FeedSettingsApi.updateFeedSettings(activity.settings)
}
