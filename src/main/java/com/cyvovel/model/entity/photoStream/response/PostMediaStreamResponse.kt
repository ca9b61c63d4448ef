/*
 * Carries a feed of post media items plus links inherited from HalBase.
 */
package com.cyvovel.model.entity.photoStream.response

import com.cyvovel.model.links.HalBase

data class PostMediaStreamResponse(
    val feed: List<PostMediaItem>
) : HalBase()
