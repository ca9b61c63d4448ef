/*
 * Requests a password-reset SMS for the number made by joining country code and phone number. For
 * example, "+1" and "5550100" become "+15550100".
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.entity.SentSMSResponse
import unnamed.AccountApi2
import unnamed.ApiResponse
import java.util.concurrent.Callable

internal class SendSmsCallable internal constructor(private val countryCode: String, private val phoneNumber: String) : Callable<ApiResponse<SentSMSResponse>> {
    override fun call(): ApiResponse<SentSMSResponse> {
        return AccountApi2.resetPassword(countryCode + phoneNumber)
    }
}
