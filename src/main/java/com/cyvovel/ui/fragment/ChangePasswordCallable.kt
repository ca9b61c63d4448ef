/*
 * Wraps the three password strings so that AccountApi2.changePassword runs inside call(), which
 * lets a Single run the request on a background scheduler.
 */
package com.cyvovel.ui.fragment

import java.util.concurrent.Callable
import unnamed.AccountApi2
import unnamed.ApiResponse

internal class ChangePasswordCallable(
        private val currentPassword: String,
        private val newPassword: String,
        private val confirmPassword: String) : Callable<ApiResponse<Any>> {

    override fun call(): ApiResponse<Any> {
        return AccountApi2.changePassword(currentPassword, newPassword, confirmPassword)
    }
}
