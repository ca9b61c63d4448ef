/*
 * Tells whether the activity was started to transfer ownership, using the "transfer_ownership"
 * intent extra, which defaults to false.
 */
package com.cyvovel.component.eventParticipantList

internal class ActivityTransferOwnershipProvider(val activity: EventParticipantsActivity): () -> Boolean {

    override fun invoke(): Boolean = activity.intent.getBooleanExtra("transfer_ownership", false)
}
