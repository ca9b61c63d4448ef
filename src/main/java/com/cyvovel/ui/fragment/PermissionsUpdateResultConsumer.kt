/*
 * Shows the generic error after a failed group permission update, but only while the fragment is
 * visible. A success or a hidden fragment shows nothing.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.entity.GroupSearchData
import com.cyvovel.pro.R
import unnamed.ApiResponse
import unnamed.ValueConsumer

internal class PermissionsUpdateResultConsumer(private val fragment: GroupPermissionFragment) : ValueConsumer<ApiResponse<GroupSearchData>> {

    override fun accept(bo: ApiResponse<GroupSearchData>) {
        if (fragment.isVisible && !bo.isSuccessful) {
            fragment.baseActivity?.showInfoResource(R.string.common_something_went_wrong)
        }
    }
}
