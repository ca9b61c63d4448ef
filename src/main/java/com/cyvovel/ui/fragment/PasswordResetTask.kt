package com.cyvovel.ui.fragment

import java.util.concurrent.Callable
import unnamed.AccountApi
import unnamed.Response

/**
 * Send a password reset request for an email address.
 */
internal class PasswordResetTask(private val email: String) : Callable<Response<Response<Any>>> {
    /**
     * The request runs synchronously inside call(), so the caller chooses the thread.
     */
    override fun call(): Response<Response<Any>> {
        return AccountApi.sendPasswordResetEmail(email) as Response<Response<Any>>
    }
}
