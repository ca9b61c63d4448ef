/*
 * Lists follower candidates, each a NetworkUser with an isFollower flag, on a HalBase.
 */
package com.cyvovel.model.page

import com.cyvovel.model.entity.NetworkUser
import com.cyvovel.model.links.HalBase

data class ContactsToFollow(val followers: List<FollowerCandidate>) : HalBase() {

    data class FollowerCandidate(
            val user: NetworkUser,
            val isFollower: Boolean
    )
}
