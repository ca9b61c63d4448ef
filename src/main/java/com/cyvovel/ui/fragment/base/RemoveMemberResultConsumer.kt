/*
 * On success, sets RESULT_OK on the activity so the starting activity receives it, and removes the
 * row at the captured position. Otherwise it shows the removal error message.
 */
package com.cyvovel.ui.fragment.base

import android.app.Activity
import com.cyvovel.pro.R
import unnamed.ApiResponse
import unnamed.ValueConsumer

internal class RemoveMemberResultConsumer(private val parent : RemoveMemberClickListener) : ValueConsumer<ApiResponse<Any>> {
    override fun accept(response: ApiResponse<Any>) {
        if (response.isSuccessful) {
            parent.owner.baseActivity.setResult(Activity.RESULT_OK)
            parent.owner.adapter.removeMember(parent.position)
        } else parent.owner.baseActivity.showInfoResource(R.string.group_members_remove_member_error)
    }
}
