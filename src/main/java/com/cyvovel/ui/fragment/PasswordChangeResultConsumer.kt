/*
 * Handles the password-change response on the main thread. The progress indicator is hidden first;
 * success then leaves the screen through onBackPressed, and failure shows a snackbar while staying
 * on the form.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.pro.R
import unnamed.ApiResponse
import unnamed.ValueConsumer

internal class PasswordChangeResultConsumer(private val fragment: ChangePasswordFragment) : ValueConsumer<ApiResponse<Any>> {

    override fun accept(passwordChangeResult: ApiResponse<Any>) {
        fragment.activity.hideProgressSafely()
        if (passwordChangeResult.isSuccessful) {
            fragment.activity.onBackPressed()
        } else {
            fragment.activity.showSnackbarResource(R.string.account_error_password_does_not_changed)
        }
    }
}
