/*
 * Takes the refreshed checkable candidate list, the type RemoveChatContactCallable returns, and
 * passes it to applyCandidates.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.base.Checkable
import com.cyvovel.model.entity.ChatCandidate
import com.cyvovel.model.entity.Contact
import unnamed.ValueConsumer

/**
 * Remove candidate from adapter and apply updated candidates.
 *
 */
internal class ChatCandidatesUpdateConsumer(private val activity: ChatCreatingActivity, private val contact: Contact) : ValueConsumer<List<Checkable<ChatCandidate>>> {

    override fun accept(contacts: List<Checkable<ChatCandidate>>) {
        // The adapter is nullable; if it is unset, the contact's id is not removed from it but
        // applyCandidates still runs.
        activity.candidatesAdapter?.removeSelectedUserId(contact.userId)
        activity.applyCandidates(contacts)
    }
}
