/*
 * Carries one flag saying whether the user accepts being invited.
 */
package com.cyvovel.model.entity.contactRequest

data class AllowToBeInvited(val allowToBeInvited: Boolean)
