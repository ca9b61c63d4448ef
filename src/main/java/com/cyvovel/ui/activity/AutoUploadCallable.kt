/*
 * Background task that reads a custom data value, turns automatic contact adding off and returns
 * the address book contacts response, unless the first call found no network.
 */
package com.cyvovel.ui.activity

import java.util.concurrent.Callable
import unnamed.ApiResponse
import unnamed.ContactsApi
import unnamed.CustomDataApi

internal object AutoUploadCallable : Callable<ApiResponse<Any>> {
    override fun call(): ApiResponse<Any> {
        CustomDataApi.fetchCustomData(ContactsSettingsActivity.lastUploadDateKeyValue)
        val autoUploadResponse = ContactsApi.setAutoAddContacts(false)
        // A no-network result is returned as is, so the caller sees that failure and no second
        // request is made.
        return if (autoUploadResponse.isNoNetwork) {
            return autoUploadResponse
        } else {
            ContactsApi.getAddressBookContacts()
        }
    }
}
