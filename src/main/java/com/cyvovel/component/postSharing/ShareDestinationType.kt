/*
 * Lists the targets a post can be shared to, each with its label string resource, and filters them
 * for the current user.
 */
package com.cyvovel.component.postSharing

import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.pro.R

enum class ShareDestinationType(val labelResource: Int) {
    TIMELINE(R.string.feed_share_timeline_label), GROUP(R.string.feed_share_post_in_group),
    CONTACTS(R.string.feed_share_post_in_private_message), EVENT(
        R.string.feed_share_post_in_event),
    PAGE(R.string.feed_share_post_in_page);


    companion object {

        /**
         * Starts from all values in declaration order. It drops GROUP when cached user info
         * reports groups disabled, and null user info keeps GROUP. It drops TIMELINE for
         * non-normal access and always drops PAGE.
         */
        fun getAvailableDestinations(): List<ShareDestinationType> {
            val groupsDisabled = UserInfoCache.getUserInfo()?.groupsDisabled()
            return values()
                .filter { !(groupsDisabled ?: false && it == GROUP) }
                .filter { !(!UserInfoCache.isNormalAccessType() && it == TIMELINE) }
                .filter { it != PAGE }
        }

    }

}
