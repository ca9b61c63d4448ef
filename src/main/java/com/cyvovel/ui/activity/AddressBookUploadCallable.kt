/*
 * Refreshes the stored address-book-uploaded flag from the custom-data response and returns that
 * flag.
 */
package com.cyvovel.ui.activity

import unnamed.AppPreferences
import unnamed.CustomDataApi
import java.util.concurrent.Callable

object AddressBookUploadCallable : Callable<Boolean> {
    override fun call(): Boolean {
        val addressBook = CustomDataApi.getCustomData(ContactsSettingsActivity.getAddressBookDataKey())
        if (addressBook.isSuccessful()) {
            AppPreferences.setAddressBookUploaded(true)
        } else if (addressBook.isNotFound()) {
            AppPreferences.setAddressBookUploaded(false)
        }
        // A failure other than not-found leaves the flag untouched, so the earlier stored value is
        // returned.
        return AppPreferences.isAddressBookUploaded()
    }
}
