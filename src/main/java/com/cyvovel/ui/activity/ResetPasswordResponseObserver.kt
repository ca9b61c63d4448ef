package com.cyvovel.ui.activity

import com.cyvovel.model.entity.SentSMSResponse
import unnamed.ApiResponse
import unnamed.ValueConsumer

/**
 * Observer that passes the response of the reset password SMS request to the activity.
 */
internal class ResponseObserver internal constructor(private val activity: ResetPasswordBySMSActivity) : ValueConsumer<ApiResponse<SentSMSResponse>> {
    override fun accept(smsResponse: ApiResponse<SentSMSResponse>) {
        // All handling, errors included, is delegated to handleSentSms with this activity.
        ResetPasswordBySMSActivity.handleSentSms(activity, smsResponse)
    }
}
