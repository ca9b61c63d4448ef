/*
 * Reads the fragment's "transfer_ownership" argument, and gives false when the arguments or the
 * key are missing.
 */
package com.cyvovel.component.eventParticipantList

internal class TransferOwnershipArgument(val fragment: EventParticipantListFragment): () -> Boolean {

    override fun invoke(): Boolean = fragment.arguments?.getBoolean("transfer_ownership") ?: false
}
