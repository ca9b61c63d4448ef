/*
 * Combines a post with its author, group and page, plus the owner and page of any referenced post;
 * process() copies this data onto the post.
 */
package com.cyvovel.model.entity.search

import com.cyvovel.model.entity.NetworkUser
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.pages.NetworkPage
import com.cyvovel.model.entity.post.NetworkPost

data class SearchPostWithData(
    val post: NetworkPost,
    val user: NetworkUser?,
    val group: Group,
    var isAdded: Boolean = false,
    val page: NetworkPage?,
    val refPostOwner: NetworkUser?,
    val refPostPage: NetworkPage?
) {

    fun process() {
        post.groupColor = group.groupColor()
        post.groupName = group.name()
        post.process()
        // A null user is passed as null rather than as an empty list.
        post.setUserDataToPost(page, user?.let { listOf(user) })
        // Skipped when the post has no referenced post.
        post.refPost?.setUserDataToPost(refPostPage, refPostOwner?.let { listOf(refPostOwner) })
    }
}
