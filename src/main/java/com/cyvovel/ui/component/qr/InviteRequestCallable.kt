/*
 * Sends a POST to the given URL and returns the whole response, with its body typed as Any.
 */
package com.cyvovel.ui.component.qr

import unnamed.ApiClient
import unnamed.ApiResponse
import java.util.concurrent.Callable

internal class InviteRequestCallable(private val url: String) : Callable<ApiResponse<Any>> {
    override fun call(): ApiResponse<Any> = ApiClient.post(url, Any::class.java)
}
