/*
 * Sends a POST to the given URL and reduces the reply to whether it succeeded.
 */
package com.cyvovel.ui.component.qr

import unnamed.ApiClient
import java.util.concurrent.Callable

internal class GroupExistsCallable(private val url: String) : Callable<Boolean> {

    override fun call(): Boolean = ApiClient.post(url, Any::class.java).isSuccessful()
}
