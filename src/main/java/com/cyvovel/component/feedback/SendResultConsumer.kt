package com.cyvovel.component.feedback

import com.cyvovel.pro.R
import unnamed.ApiResponse
import unnamed.ValueConsumer

internal class SendResultConsumer(private val activity: FeedbackActivity) : ValueConsumer<ApiResponse<*>> {

    /**
     * On an unsuccessful response the form and send item stay, the progress gone, so the user can retry.
     */
    override fun accept(response: ApiResponse<*>) {
        activity.hideKeyboard2()
        activity.hideProgressSafely()
        if (response.isSuccessful) {
            activity.showThanks()
            activity.sendMenuItem?.isVisible = false
        } else {
            activity.showSnackbarResource(R.string.feedback_error_feedback_was_not_sent)
        }
    }

}
