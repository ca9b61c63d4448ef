/*
 * Pairs a User with an invited flag and compares by identity, since it is not a data class.
 */
package com.cyvovel.model.entity.matchedContacts

import com.cyvovel.model.entity.User

class MatchedContact constructor(
    val invited: Boolean,
    val user: User)
