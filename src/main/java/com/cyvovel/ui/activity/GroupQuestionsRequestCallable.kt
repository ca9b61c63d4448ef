/*
 * Background task that sends a group's membership questions to the server. It reads the group id,
 * both checkbox states and the adapter's question list from the activity when it runs.
 */
package com.cyvovel.ui.activity

import android.widget.CheckBox
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.group.NetworkGroup
import java.util.concurrent.Callable
import unnamed.ApiResponse
import unnamed.GroupApi2

internal class GroupQuestionsRequestCallable(private val activity: GroupQuestionSettingsActivity) : Callable<ApiResponse<NetworkGroup>> {
    override fun call(): ApiResponse<NetworkGroup> {
        // Argument order: group id, requireQuestionsCheckbox state, the questions, then
        // visibilityQuestionsCheckbox state.
        return GroupApi2.updateMembershipQuestions(
                activity.group._id(),
                activity.findViewById<CheckBox>(ViewIds.requireQuestionsCheckbox).isChecked,
                activity.adapter.questions,
                activity.findViewById<CheckBox>(ViewIds.visibilityQuestionsCheckbox).isChecked
        )
    }
}
