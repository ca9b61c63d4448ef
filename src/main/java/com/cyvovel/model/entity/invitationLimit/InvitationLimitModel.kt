/*
 * Holds a single Long frozenTo value, with no unit conversion applied here.
 */
package com.cyvovel.model.entity.invitationLimit

data class InvitationLimitModel(
        val frozenTo: Long
)
