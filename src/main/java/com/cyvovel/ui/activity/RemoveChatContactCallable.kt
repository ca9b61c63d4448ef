/*
 * Removes the contact's user id from the activity's selected ids and returns the checked candidate
 * list. That list is the type ChatCandidatesUpdateConsumer accepts.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.base.Checkable
import com.cyvovel.model.entity.ChatCandidate
import com.cyvovel.model.entity.Contact
import java.util.concurrent.Callable

/**
 * Remove the contact from the selection and return the candidates.
 *
 */
internal class RemoveChatContactCallable(private val activity: ChatCreatingActivity, private val contact: Contact) : Callable<List<Checkable<ChatCandidate>>> {

    override fun call(): List<Checkable<ChatCandidate>> {
        activity.selectedUserIds.remove(contact.userId)
        return activity.getCheckedCandidatesList()
    }
}
