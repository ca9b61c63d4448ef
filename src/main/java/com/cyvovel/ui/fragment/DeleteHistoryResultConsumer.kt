/*
 * Handles the result of deleting chat history. It hides the progress indicator and, on failure,
 * shows a wrong-password message for a forbidden response or a generic error otherwise.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.pro.R
import unnamed.ApiResponse
import unnamed.ValueConsumer

internal class DeleteHistoryResultConsumer(
        private val fragment: ChatSettingsFragment
) : ValueConsumer<ApiResponse<Any>> {

    override fun accept(bo: ApiResponse<Any>) {

        fragment.baseActivity?.hideProgressSafely()
        if (!bo.isSuccessful) {
            if (bo.isForbidden) {
                fragment.baseActivity?.showInfoResource(R.string.auth_error_wrong_password)
            } else {
                fragment.baseActivity?.showGenericError()
            }
        }
    }
}
