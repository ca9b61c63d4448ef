/*
 * Holds five member counts as an immutable value compared field by field.
 */
package com.cyvovel.model.entity.members

data class MemberIndicators(
    val members: Int,
    val admins: Int,
    val invited: Int,
    val deactivated: Int,
    val inactive: Int
)
