/*
 * Handles the reset-request result on the main thread: it hides the progress indicator, toggles
 * the soft keyboard, then shows one of three outcomes.
 */
package com.cyvovel.ui.activity

import com.cyvovel.pro.R

import unnamed.ApiResponse
import unnamed.ValueConsumer
import unnamed.ScreenUtils

class EmailResetResponseConsumer
(private val activity: ResetPasswordByEmailActivity, private val email: String?) : ValueConsumer<ApiResponse<ApiResponse<Any>>> {

    override fun accept(response: ApiResponse<ApiResponse<Any>>?) {
        activity.hideProgressSafely()
        ScreenUtils.toggleSoftKeyboard(activity)

        when {
            // On success the form is swapped for the sent message. On not-found the typed email
            // appears in the snackbar. Any other response gets the generic error. A null response
            // throws at the !!.
            response!!.isSuccessful() -> ResetPasswordByEmailActivity.showSentState(activity)
            response.isNotFound() -> activity.showSnackbar(activity.getString(R.string.forgot_password_label_email_not_found_value,
                    email))
            else -> activity.showSnackbarResource(R.string.common_something_went_wrong)
        }
    }
}
