/*
 * Holds group counts by role, and any count may be null.
 */
package com.cyvovel.model.entity.group

data class GroupMembersCount(
    val members: Int?,
    val admins: Int?,
    val invited: Int?,
    val guests: Int?
)
