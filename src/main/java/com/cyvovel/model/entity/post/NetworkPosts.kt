/*
 * Resolves the side data of a feed of posts. For each post it looks up the page and group whose
 * ids match the post's, runs the post's processing, and then applies the group and the user data.
 * A referenced post goes through the same steps using its own group and page ids. Comments already
 * held by the post get their owner from the users list and the outer post's page.
 */
package com.cyvovel.model.entity.post

import com.cyvovel.model.entity.NetworkUser
import com.cyvovel.model.entity.group.NetworkGroup
import com.cyvovel.model.entity.pages.NetworkPage
import com.cyvovel.model.links.HalBase
import unnamed.Processor

data class NetworkPosts(
    val feed: List<NetworkPost>,
    val users: List<NetworkUser>?,
    val groups: List<NetworkGroup>?,
    val pages: List<NetworkPage>?
) : HalBase(), Processor {

    override fun process() {
        feed.forEach { post ->
            val page = pages?.firstOrNull { page -> page.id == post.pageId }
            val group = groups?.firstOrNull { group -> group.id == post.groupId }
            post.process()
            post.setGroup(group)
            post.setUserDataToPost(page, users)
            // Here the referenced post is processed before its group and user data are set, as the
            // outer post is.
            post.refPost?.let {
                val groupForRes = groups?.firstOrNull { group -> group.id == it.groupId }
                val pageForRes = pages?.firstOrNull { page -> page.id == it.pageId }
                it.process()
                it.setGroup(groupForRes)
                it.setUserDataToPost(pageForRes, users)
            }
            // A comment whose userId matches no user skips setOwner, but every comment still
            // receives the outer post's page.
            post.comments?.feed?.forEach { comment ->
                val user = users?.firstOrNull { user -> user.id == comment.userId }
                if (user != null) {
                    comment.setOwner(user)
                }
                comment.setPage(page)
            }
        }
    }
}
