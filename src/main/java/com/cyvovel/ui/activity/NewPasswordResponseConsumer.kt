/*
 * Handles the password reset response. The keyboard and the progress are always dismissed first. A
 * success then either reports the limit or navigates on.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.entity.SentSMSResponse
import com.cyvovel.pro.R
import io.reactivex.functions.Consumer
import unnamed.ApiResponse

class NewPasswordResponseConsumer(private val activity: NewPasswordActivity) :
		Consumer<ApiResponse<SentSMSResponse>> {

    override fun accept(response: ApiResponse<SentSMSResponse>) {
        activity.hideKeyboard2()
        activity.hideProgressSafely()

        if (response.isSuccessful()) {
            // Null data on a success counts as no limit, so navigation goes ahead.
            if (response.getData() != null && response.getData()!!.limitReached) {
                activity.showSnackbar(activity.getString(R.string.login_error_limit_reached))
            } else {
                NewPasswordActivity.callNavigateAfterReset(activity)
            }
        } else {
            // A bad request is shown as an incorrect password, and any other failure gets the
            // generic message.
            val stringId = if (response.isBadRequest()) R.string.forgot_password_error_incorrect_password else R.string.common_something_went_wrong
            activity.showSnackbar(activity.getString(stringId))
        }
    }

}
