/*
 * Handles the reply to an email validation request for AccountEmailFragment. Success closes the
 * screen and shows a snackbar naming the email, a forbidden reply shows an
 * already-taken-or-wrong-password message, and any other reply shows a generic error.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.pro.R
import unnamed.ApiResponse
import io.reactivex.functions.Consumer

internal class EmailValidationConsumer(private val fragment: AccountEmailFragment,
                                          private val email: String) : Consumer<ApiResponse<*>> {

	override fun accept(response: ApiResponse<*>) {
		val activity = this.fragment.baseActivity
		if (response.isSuccessful) {
			activity.onBackPressed()
			activity.showSnackbar(activity.getString(R.string.account_settings_label_validation_sent, this.email))
		} else {
			if (response.isForbidden) {
				activity.showInfoResource(R.string.validate_email_error_already_taken_or_wrong_pass)
			} else {
				activity.showGenericError()
			}
		}
	}

}
