/*
 * Reports the result of a password reset request. It hides progress first, then checks success,
 * not-found, network error and any other failure, in that order, and shows one message.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.pro.R
import unnamed.Response
import io.reactivex.functions.Consumer

internal class PasswordResetResultConsumer(private val fragment: ChangePasswordFragment, private val email: String?) : Consumer<Response<Response<Any>>> {
    override fun accept(response: Response<Response<Any>>) {
        fragment.hostActivity.hideProgressSafely()
        if (response.isSuccess()) {
            fragment.hostActivity.showInfoResource(R.string.forgot_password_label_email_sent)
        } else if (response.isNotFound()) {
            // Only this message uses the email, put into the not-found text.
            fragment.hostActivity.showMessage2(fragment.getString(R.string.forgot_password_label_email_not_found_value, email))
        } else if (response.isNetworkError()) {
            fragment.hostActivity.showInfoResource(R.string.common_no_internet)
        } else {
            fragment.hostActivity.showGenericError()
        }
    }
}
