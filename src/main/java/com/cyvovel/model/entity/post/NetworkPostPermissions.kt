/*
 * Holds the actions allowed on a post, each defaulting to false so that an absent flag denies the
 * action.
 */
package com.cyvovel.model.entity.post

data class NetworkPostPermissions(
    val comment: Boolean = false,
    val remove: Boolean = false,
    val edit: Boolean = false,
    val reshare: Boolean = false,
    val download: Boolean = false,
    val repost: Boolean = false,
    val canEmojify: Boolean = false,
    val canFeature: Boolean = false,
)
