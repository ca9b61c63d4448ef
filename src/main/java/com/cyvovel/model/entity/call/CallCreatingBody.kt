/*
 * Carries one flag saying whether the call to create uses video.
 */
package com.cyvovel.model.entity.call

data class CallCreatingBody(
    val video: Boolean
)
