/*
 * Checks that an email address is usable and, if so, adds it to the account with the given
 * password. It runs on a background thread for AccountEmailFragment.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.entity.ResponseData
import java.net.HttpURLConnection
import java.util.concurrent.Callable
import unnamed.AccountApi2
import unnamed.AccountRefresher
import unnamed.ApiResponse

class EmailValidationCallable(private val email: String, private val password: String) : Callable<ApiResponse<*>> {

    override fun call(): ApiResponse<*> {
        val emailValidation = AccountApi2.checkEmail(email)
        var response: ApiResponse<*> = emailValidation

        // Without valid check data, the check response itself is returned unchanged.
        if (emailValidation.hasValidData()) {
            // A non-zero error code means the address can't be used
            if ((emailValidation.data() as ResponseData).errorCode != 0) {
                // A rejected address becomes a 403 response with an empty message, and addEmail is
                // never called.
                response = ApiResponse<Any>(HttpURLConnection.HTTP_FORBIDDEN, "")
            } else {
                response = AccountApi2.addEmail(password, email)

                // Account data is refreshed only after a successful add. A failed add is returned
                // as is.
                if (response.isSuccessful) {
                    AccountRefresher.refresh()
                }
            }
        }

        return response
    }
}
