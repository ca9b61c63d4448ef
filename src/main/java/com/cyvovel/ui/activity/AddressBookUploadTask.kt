/*
 * Checks whether the address-book upload date key exists in custom data and stores the answer as
 * the uploaded flag in preferences. It then fetches the contacts settings. Any other failure
 * returns the custom-data response unchanged.
 */
package com.cyvovel.ui.activity

import java.util.concurrent.Callable

import unnamed.ApiResponse
import unnamed.AppPreferences
import unnamed.CustomDataApi
import unnamed.ContactsApi

internal object AddressBookUploadTask : Callable<ApiResponse<*>> {
    override fun call(): ApiResponse<*> {
        val customDataResponse = CustomDataApi.getCustomData(ContactsSettingsActivity.getAddressBookUploadDateKey())
        if (customDataResponse.isSuccessful()) {
            AppPreferences.setAddressBookUploaded(true)
            return ContactsApi.getContactsSettings()
        } else if (customDataResponse.isNotFound) {
            AppPreferences.setAddressBookUploaded(false)
            return ContactsApi.getContactsSettings()
        } else {
            return customDataResponse
        }
    }
}
