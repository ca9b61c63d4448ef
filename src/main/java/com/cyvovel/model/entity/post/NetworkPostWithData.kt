/*
 * Ties one post to the groups, users, pages and comments that arrived with it. process first runs
 * the post's own processing. It then copies the name and colour of the matching group onto the
 * post, and falls back to the contacts group when the post has no group id. Next it attaches the
 * matching page and the users to the post and to any referenced post. Last, it processes the
 * comments and puts them in the post's comment feed.
 */
package com.cyvovel.model.entity.post

import com.cyvovel.model.entity.NetworkUser
import com.cyvovel.model.entity.answer.NetworkComment
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.NetworkGroup
import com.cyvovel.model.entity.pages.NetworkPage
import unnamed.Processor

data class NetworkPostWithData constructor(
	val post: NetworkPost,
	val groups: List<NetworkGroup>?,
	val users: List<NetworkUser>?,
	val pages: List<NetworkPage>?,
	val comments: List<NetworkComment>?
) : Processor {

    override fun process() {
        post.process()

        var group: NetworkGroup? = null
        if (!groups.isNullOrEmpty()) {
            group = groups.firstOrNull { it.id == post.groupId }
            if (group != null) {
                post.groupName = group.name
                post.groupColor = group.groupColor
            }
        }

        // posts without a group belong to the contacts feed
        val groupId = post.groupId
        // This runs after the group lookup, so a null or empty group id replaces any group fields
        // set above with the contacts group's values.
        if (groupId.isNullOrEmpty()) {
            post.groupId = "contacts"
            post.groupName = ContactsGroup.getInstance().name()
            post.groupColor = ContactsGroup.getInstance().groupColor()
        }

        val page = if (pages.isNullOrEmpty()) null else pages.firstOrNull { item -> item.id == post.pageId }

        post.setUserDataToPost(page, users)
        // The referenced post gets its own page and group lookup by its own ids, but here it gets
        // no process call and no contacts fallback.
        post.refPost?.let {
            val pageFromRef = if (pages.isNullOrEmpty()) null else pages.firstOrNull { item -> item.id == it.pageId }
            it.setUserDataToPost(pageFromRef, users)
            if (!groups.isNullOrEmpty()) {
                groups.firstOrNull { item -> item.id == it.groupId }?.let { group ->
                    it.groupName = group.name
                    it.groupColor = group.groupColor
                }
            }
        }

        // Every comment is given the main post's page, and the list is stored only when
        // post.comments is non-null.
        comments?.let {
            it.forEach { comment ->
                comment.process()
                comment.setPage(page)
            }
            post.comments?.feed = it
        }
    }
}
