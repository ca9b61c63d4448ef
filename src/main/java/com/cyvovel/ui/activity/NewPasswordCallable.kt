/*
 * Runs the activity's password reset request with the given password and returns the response
 * unchanged for a consumer.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.entity.SentSMSResponse
import unnamed.ApiResponse
import java.util.concurrent.Callable

class NewPasswordCallable(private val activity: NewPasswordActivity, private val password: String) :
		Callable<ApiResponse<SentSMSResponse>> {

    override fun call(): ApiResponse<SentSMSResponse> {
        return NewPasswordActivity.callRequestReset(activity, password)
    }

}
