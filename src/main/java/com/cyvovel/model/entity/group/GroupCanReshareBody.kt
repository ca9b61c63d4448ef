/*
 * Carries a single flag saying whether a group may be reshared.
 */
package com.cyvovel.model.entity.group

data class GroupCanReshareBody(
    val canReshare: Boolean
)
