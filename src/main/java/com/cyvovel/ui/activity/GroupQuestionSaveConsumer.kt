/*
 * Applies the server's answer to saving a group's membership questions. Valid data rebuilds the
 * activity's group, stores the questions locally, broadcasts the change and closes the screen.
 * Otherwise the user sees a no-internet dialog or a generic error.
 */
package com.cyvovel.ui.activity

import android.text.TextUtils
import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.group.NetworkGroup
import unnamed.ApiResponse
import io.reactivex.functions.Consumer

internal class GroupQuestionSaveConsumer(private val activity: GroupQuestionSettingsActivity) : Consumer<ApiResponse<NetworkGroup>> {
    override fun accept(bo: ApiResponse<NetworkGroup>) {
        // Progress is hidden first, whatever the outcome.
        activity.hideProgressSafely()
        if (bo.hasValidData()) {
            // The group model keeps the apply questions as one string joined with a fixed
            // separator, while the local store below gets the list itself.
            activity.group = activity.group.toBuilder()
                    .setApplyQuestions(TextUtils.join("__89zK4ZSr6H__", bo.data().applyQuestions))
                    .setMandatoryQuestions(bo.data().mandatoryQuestions)
                    .setHideAnswers(bo.data().hideAnswers)
                    .build()
            activity.localDataSource.updateApplyQuestions(activity.group._id(), bo.data().mandatoryQuestions, bo.data().applyQuestions)
            Broadcasts.broadcastGroupUpdated(activity.group)
            // Finishes only after the local store and the broadcast hold the new questions.
            activity.finish()
        } else if (bo.isNoNetwork) {
            activity.noInternetDialog.show(activity.supportFragmentManager, "")
        } else if (!bo.hasValidData()) {
            activity.showGenericError()
        }
    }
}
