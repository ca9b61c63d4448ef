/*
 * Holds a contact that may be suggested, and processes its user only when one is set.
 */
package com.cyvovel.model.entity

import unnamed.Processor

class ContactToSuggest: Processor {
    var id: String? = null
    var canSuggest = false
    var online = false
    var user: User? = null

    override fun process() {
        user?.process()
    }
}
