/*
 * Describes one community entry: a type, the community itself and optional visit data.
 */
package com.cyvovel.model.community

import com.cyvovel.model.entity.GroupColorInfo
import com.cyvovel.model.links.HalBase

data class NetworkCommunity(
    val type: String,
    val community: Entity,
    val data: Data?
) {
    data class Entity(val id: String, val name: String, val urlId: String?, val color: GroupColorInfo?, val isVerified: Boolean = false) : HalBase()
    /**
     * newPosts falls back to 0 when absent, but lastVisit has no default and must be supplied.
     */
    data class Data(val newPosts: Int = 0, val lastVisit: Long) : HalBase()
}
