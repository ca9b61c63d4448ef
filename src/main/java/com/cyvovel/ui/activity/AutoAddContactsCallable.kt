/*
 * Runs the auto-add-contacts API call with the flag given at construction when called, and returns
 * its response unchanged.
 */
package com.cyvovel.ui.activity

import unnamed.ApiResponse
import unnamed.ContactsApi
import java.util.concurrent.Callable

internal class AutoAddContactsCallable internal constructor(private val enabled: Boolean) : Callable<ApiResponse<Any>> {
    override fun call(): ApiResponse<Any> {
        return ContactsApi.setAutoAddContacts(enabled)
    }
}
