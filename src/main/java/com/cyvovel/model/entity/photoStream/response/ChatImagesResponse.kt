/*
 * Wraps a list of chat media items, empty by default, plus the link data it inherits from HalBase.
 */
package com.cyvovel.model.entity.photoStream.response

import com.cyvovel.model.links.HalBase

data class ChatImagesResponse(
    val media: ArrayList<ChatMediaItem> = arrayListOf()
) : HalBase()
