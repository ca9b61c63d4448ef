/*
 * Wraps the password-reset request for one email as a Callable, which ResetPasswordByEmailActivity
 * runs through Single.fromCallable on a worker scheduler.
 */
package com.cyvovel.ui.activity

import java.util.concurrent.Callable

import unnamed.AccountApi
import unnamed.ApiResponse

class EmailPasswordResetCallable
(private val email: String) : Callable<ApiResponse<ApiResponse<Any>>> {

    override fun call(): ApiResponse<ApiResponse<Any>> {
        return AccountApi.requestPasswordReset(email)
    }

}
