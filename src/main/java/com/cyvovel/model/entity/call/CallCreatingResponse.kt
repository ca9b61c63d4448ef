/*
 * Holds the token string received as the result of creating a call.
 */
package com.cyvovel.model.entity.call

data class CallCreatingResponse(
    val token: String
)
