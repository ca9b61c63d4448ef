/*
 * Turns the invitation-request notification sound on or off from the constructor flag and returns
 * the API response.
 */
package com.cyvovel.ui.activity

import java.util.concurrent.Callable

import unnamed.ApiResponse
import unnamed.PushNotifications

internal class BooleanTaskCallable : Callable<ApiResponse<Any>>  {

    private val enabled: Boolean

    override fun call(): ApiResponse<Any> {
        return PushNotifications.setInvitationRequestsSound(enabled)
    }

    constructor(enabled: Boolean)  {
        this.enabled = enabled
    }
}
