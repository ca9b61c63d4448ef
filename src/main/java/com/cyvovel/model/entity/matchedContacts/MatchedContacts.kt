/*
 * Holds an import-finished flag and matched contacts, and process() forwards processing to each
 * contact's User.
 */
package com.cyvovel.model.entity.matchedContacts

import unnamed.Processor

data class MatchedContacts(
        val importFinished: Boolean,
        val matchedContacts: List<MatchedContact>
) : Processor {

    override fun process() {
        // Users are processed in list order, and an empty list does nothing.
        matchedContacts.forEach {
            it.user.process()
        }
    }
}
