package com.cyvovel.ui.component.tagsMentions.view

import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.Post

/**
 * Where a text is published, which decides whom an @everyone mention reaches.
 */
enum class PostKind {
    CHAT, TEAM, EVENT, GROUP, NONE;

    companion object {
        /**
         * Same precedence as PostScope: a chat thread wins over an event, a page post has no
         * everyone, and the contacts group is the team.
         */
        @JvmStatic
        fun fromPost(post: Post?): PostKind = when {
            post == null -> NONE
            !post.chatThreadId().isNullOrEmpty() -> CHAT
            post.inEvent() -> EVENT
            post.postedByPage() -> NONE
            post.groupId() == Group.CONTACTS -> TEAM
            else -> GROUP
        }
    }
}
