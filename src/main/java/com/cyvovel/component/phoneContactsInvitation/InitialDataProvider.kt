/*
 * Supplies the screen's initial data from permission state and saved input, and sends one contact,
 * returning an API response or null.
 */
package com.cyvovel.component.phoneContactsInvitation

import unnamed.ApiResponse

interface InitialDataProvider {

    fun getInitialData(hasContactsPermission: Boolean = false, userEmail: String = ""): InitialData

    fun sendContacts(sendingModel: SendingModel): ApiResponse<*>?

}
