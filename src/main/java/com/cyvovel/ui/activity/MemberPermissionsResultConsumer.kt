/*
 * Finishes the member permissions request. On success it returns RESULT_OK with the activity's
 * user under "user" and closes the activity. Otherwise it shows a generic error and the activity
 * stays open.
 */
package com.cyvovel.ui.activity

import android.app.Activity
import android.content.Intent
import com.cyvovel.model.entity.GroupSearchData
import unnamed.ApiResponse
import io.reactivex.functions.Consumer

internal class MemberPermissionsResultConsumer(
        private val activity: MemberPermissionsActivity) : Consumer<ApiResponse<GroupSearchData>> {

    override fun accept(bo: ApiResponse<GroupSearchData>) {
        // Progress is hidden first, so it is cleared on both the success and the error path.
        MemberPermissionsActivity.hideProgress(activity)
        if (bo.isSuccessful) {
            val intent = Intent()
            intent.putExtra("user", MemberPermissionsActivity.getUser(activity))
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } else {
            activity.showGenericError()
        }
    }

}
