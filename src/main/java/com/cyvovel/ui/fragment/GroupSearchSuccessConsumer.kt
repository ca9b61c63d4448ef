/*
 * Handles a group search response only while the fragment is visible. Valid data is stored and
 * then bound to the views, a no-network response shows the offline message, and anything else
 * shows the generic error.
 */
package com.cyvovel.ui.fragment

import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.GroupSearchData
import unnamed.ApiResponse
import unnamed.ValueConsumer

internal class GroupSearchSuccessConsumer(private val fragment:GroupPermissionFragment) : ValueConsumer<ApiResponse<GroupSearchData>> {

    override fun accept(groupSearchDataApiResponse:ApiResponse<GroupSearchData>) {
        if (this.fragment.isVisible) {
            if (groupSearchDataApiResponse.hasValidData()) {
                GroupPermissionFragment.setGroupSearchData(this.fragment, groupSearchDataApiResponse.data)
                GroupPermissionFragment.bindViews(this.fragment)
            } else if (groupSearchDataApiResponse.isNoNetwork) {
                this.fragment.activity?.showOfflineMessage(true)
            } else {
                this.fragment.activity?.showGenericErrorMessage(true)
            }
            // The progress view is hidden in every visible case. The !! throws if the view or the
            // progress view is missing.
            this.fragment.view?.findViewById<LinearLayout>(ViewIds.progressView)!!.visibility =
                    android.view.View.GONE
        }
    }
}
