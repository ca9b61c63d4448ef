/*
 * Builds the API URL for the scope a post belongs to. The cases are checked in order and the first
 * match wins, so a post with a non-empty chat thread id gets the private-posts URL even if it is
 * also in an event. Only group posts use the v3 base URL.
 */
package com.cyvovel.model

import com.cyvovel.application.HostConfig
import com.cyvovel.sqlite.model.Post

class PostScope {

    companion object {
        fun from(post: Post): String {
            return if (post.chatThreadId()?.isNotEmpty() == true) {
                // Private post
                HostConfig.getApiV2Url() + "/privateposts/" + post.chatThreadId()
            } else if (post.inEvent()) {
                // Event post
                HostConfig.getApiV2Url() + "/event/" + post.eventId()
            } else if (post.postedByPage()) {
                // Page post
                HostConfig.getApiV2Url() + "/pages/page/" + post.pageId()
            } else if (post.groupId() == "contacts") {
                // Contacts post
                HostConfig.getApiV2Url() + "/home"
            } else {
                // Group post
                HostConfig.getApiV3Url() + "/group/" + post.groupId()
            }
        }
    }
}
