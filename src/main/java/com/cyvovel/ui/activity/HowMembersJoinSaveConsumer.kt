package com.cyvovel.ui.activity

import com.cyvovel.model.entity.GroupCreateUpdateResponse
import com.cyvovel.pro.R
import unnamed.ApiResponse
import io.reactivex.functions.Consumer

internal class HowMembersJoinSaveConsumer(private val activity: HowMembersJoinSettingsActivity) : Consumer<ApiResponse<GroupCreateUpdateResponse>> {

    override fun accept(response: ApiResponse<GroupCreateUpdateResponse>) {
        // Progress is hidden on both outcomes. The screen closes only when the response has valid
        // data; otherwise a generic error is shown and Save comes back for another try.
        HowMembersJoinSettingsActivity.hideProgress(activity)
        if (response.hasValidData()) {
            activity.finish()
        } else {
            HowMembersJoinSettingsActivity.showSaveAction(activity)
            activity.showMessageResource(R.string.common_something_went_wrong, false)
        }
    }
}
