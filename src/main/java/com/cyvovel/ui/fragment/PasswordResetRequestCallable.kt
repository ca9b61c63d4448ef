package com.cyvovel.ui.fragment

import unnamed.AccountApi
import unnamed.Response
import java.util.concurrent.Callable

/**
 * Asks the server to mail a password reset link to this address; PasswordResetResultConsumer
 * reads the outcome.
 */
internal class PasswordResetRequestCallable(private val email: String?) : Callable<Response<Response<Any>>> {

    @Suppress("UNCHECKED_CAST")
    override fun call(): Response<Response<Any>> = AccountApi.requestPasswordReset(email) as Response<Response<Any>>
}
