/*
 * Links a post item id to nullable media id, photo and video.
 */
package com.cyvovel.model.entity.post

data class NetworkPostMedia(
    val postItemId: String,
    val mediaId: String?,
    val photo: NetworkPostPhoto?,
    val video: NetworkPostVideo?
)
