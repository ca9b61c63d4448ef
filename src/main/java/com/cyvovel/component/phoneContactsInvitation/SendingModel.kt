/*
 * One contact to send, with a type defaulting to -1 and an optional error value.
 */
package com.cyvovel.component.phoneContactsInvitation

data class SendingModel(val contactData: String, val type: Int = -1, val error: Int? = null)
