/*
 * Holds a feed of posts; the related users, pages and total count may each be null.
 */
package com.cyvovel.model.entity.photoStream.response

import com.cyvovel.model.entity.NetworkUser
import com.cyvovel.model.entity.pages.NetworkPage
import com.cyvovel.model.entity.post.NetworkPost

class PostPhotoStreamResponse(
    val feed: List<NetworkPost>,
    val users: List<NetworkUser>?,
    val pages: List<NetworkPage>?,
    val totalCount: Int?
)
