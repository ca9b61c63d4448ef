/*
 * Handles the answer to a birth date save: it hides the progress, then leaves the screen on
 * success, reports an invalid date on a bad request, or shows a generic error.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.pro.R
import unnamed.ApiResponse
import unnamed.ValueConsumer

internal class BirthDateConsumer(private val fragment: BirthdayFragment) : ValueConsumer<ApiResponse<Any>> {

    override fun accept(response: ApiResponse<Any>) {
        val activity = fragment.baseActivity
        activity.hideProgressSafely()

        when {
            response.isSuccessful() -> activity.onBackPressed()
            response.isBadRequest() -> activity.showInfoResource(R.string.account_settings_error_birth_date_is_invalid)
            else -> activity.showGenericError()
        }
    }

}
