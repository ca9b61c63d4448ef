/*
 * Links a post item id to an optional photo and video, with isVideo false unless set.
 */
package com.cyvovel.model.entity.photoStream.response

import com.cyvovel.model.entity.Photo
import com.cyvovel.model.entity.post.NetworkPostVideo

data class PostMediaItem(
    val postItemId: String,
    val photo: Photo?,
    val video: NetworkPostVideo?,
    val isVideo: Boolean = false
)
