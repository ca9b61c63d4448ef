/*
 * Sends the validation token synchronously and returns whether the request succeeded; it calls
 * UserSessionManager.macro only on success.
 */
package com.cyvovel.ui.fragment

import java.util.concurrent.Callable
import unnamed.AccountApi
import com.cyvovel.application.UserSessionManager

internal class ValidateCallable(private val token: String?) : Callable<Boolean> {

    override fun call(): Boolean {
        val response = AccountApi.validateEmail(token)
        if (response.isSuccessful) {
            UserSessionManager.macro(UserSessionManager())
        }
        return response.isSuccessful
    }

}
