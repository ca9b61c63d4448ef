/*
 * Fetches the what's-new JSON with a GET to the CDN base URL joined to a string-resource path, and
 * returns the ApiResponse. WhatsNewChecker calls it on the io scheduler.
 */
package com.cyvovel.util

import com.cyvovel.application.HostConfig
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import unnamed.ApiClient
import unnamed.ApiResponse
import java.util.concurrent.Callable

internal class WhatsNewCallable(val activity: BaseActivity) : Callable<ApiResponse<*>> {
    override fun call(): ApiResponse<*>? {
        return ApiClient.request(HostConfig.getCdnUrl() + activity.getString(R.string.whats_new_json_url), null, "GET", null, Any::class.java)
    }
}
