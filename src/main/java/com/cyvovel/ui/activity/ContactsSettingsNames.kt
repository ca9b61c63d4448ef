package com.cyvovel.ui.activity

import unnamed.ApiResponse
import unnamed.ContactsApi
import java.util.concurrent.Callable

// Names ContactsSettingsActivity uses for its listeners and consumers.
internal typealias PhoneContactsConfirmListener = ContactsSettingsDialogListener
internal typealias ContactsSettingsErrorLogger = ThrowableLogger
internal typealias ContactsResetConsumer = ContactsSwitchConsumer<Any>

/** Removes the uploaded address book from the server (phone contacts switched off). */
internal object ContactsResetCallable : Callable<ApiResponse<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun call(): ApiResponse<Any> = ContactsApi.setAddressBookContacts() as ApiResponse<Any>
}
