/*
 * Applies a loaded group search response on the main thread. Valid data replaces
 * fragment.groupSearch and redraws the form; otherwise an offline or generic error is shown and
 * the screen is left.
 */
package com.cyvovel.ui.fragment.base

import com.cyvovel.ui.fragment.findCachedViewById
import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.GroupSearchData
import unnamed.ApiResponse
import io.reactivex.functions.Consumer

internal class GroupSearchResultConsumer(private val fragment: GroupSearchFormFragment) : Consumer<ApiResponse<GroupSearchData>> {

    override fun accept(response: ApiResponse<GroupSearchData>) {
        if (response.hasValidData()) {
            fragment.groupSearch = response.data()
            fragment.refreshContent()
        } else {
            if (response.isNoNetwork) {
                fragment.baseActivity.showOfflineError()
            } else {
                fragment.baseActivity.showGenericError()
            }

            fragment.baseActivity.onBackPressed()
        }

        // Runs on both branches, so the progress view is hidden even after a back press.
        val progressView = fragment.findCachedViewById(ViewIds.progressView) as LinearLayout
        progressView.visibility = View.GONE
    }
}
