/*
 * Receives a sending model that holds the contact, its type and any error.
 */
package com.cyvovel.component.phoneContactsInvitation

interface SendingCallback {

    fun onSendResult(sendingModel: SendingModel)

}
