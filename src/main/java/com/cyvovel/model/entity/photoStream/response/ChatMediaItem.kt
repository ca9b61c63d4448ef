/*
 * Describes one chat media entry with its owner, creation time and share and download flags; photo
 * and group may be null.
 */
package com.cyvovel.model.entity.photoStream.response

import com.cyvovel.model.entity.NetworkUser
import com.cyvovel.model.entity.Photo
import com.cyvovel.model.entity.group.NetworkGroup

data class ChatMediaItem(
    val id: String,
    val createdAt: Long,
    val canShare: Boolean,
    val canDownloadAttachments: Boolean,
    val owner: NetworkUser,
    val photo: Photo?,
    val group: NetworkGroup?
)
