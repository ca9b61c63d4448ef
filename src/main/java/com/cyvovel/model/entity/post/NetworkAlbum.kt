/*
 * Holds an album's name, count and nullable Photo image.
 */
package com.cyvovel.model.entity.post

import com.cyvovel.model.entity.Photo

data class NetworkAlbum(
    val name: String,
    val count: Int,
    val image: Photo?
)
