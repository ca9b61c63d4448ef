/*
 * Fetches feed settings through FeedSettingsApi and returns the raw ApiResponse, the type
 * FeedSettingsResultConsumer accepts.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.entity.FeedSettings
import java.util.concurrent.Callable
import unnamed.ApiResponse
import unnamed.FeedSettingsApi

/**
 * Load feed settings.
 *
 */
internal object FeedSettingsCallable : Callable<ApiResponse<FeedSettings>> {

    override fun call(): ApiResponse<FeedSettings> {
        return FeedSettingsApi.getFeedSettings()
    }

}
