/*
 * Describes a network page with contact details, follower count and the viewer's relationship
 * flags, and carries HAL links through HalBase. As a Processor, its process step rewrites the
 * inherited link hrefs in place.
 */
package com.cyvovel.model.entity.pages

import com.cyvovel.model.links.HalBase
import unnamed.AssetUtils
import unnamed.Processor

/**
 * isFollower is the only var, so it is the one field that can change after construction.
 */
open class NetworkPage(
    val id: String,
    val name: String,
    val urlId: String,
    val description: String?,
    val category: Category?,
    val profilePhotoId: String,
    val coverPhotoId: String,
    val website: String?,
    val email: String?,
    val phone: String?,
    val address: Address?,
    val followers: Int,

    val isVerified: Boolean = false,
    val isBanned: Boolean,

    var isFollower: Boolean,
    val isOwner: Boolean = false,
    val isAdmin: Boolean = false
) : HalBase(), Processor {

    // Empty photo links fall back to the default photo
    override fun process() {
        // isEmpty matches only a zero-length href, so a whitespace-only href is kept as it is.
        if (_links.profilePhoto.href.isEmpty()) _links.profilePhoto.href = AssetUtils.defaultPhotoUrl()
        if (_links.coverPhoto.href.isEmpty()) _links.coverPhoto.href = AssetUtils.defaultPhotoUrl()
    }

    /**
     * Category and Address are nested value types, compared by content.
     */
    data class Category(
        val id: String,
        val name: String,
        val bucketId: String
    )

    data class Address(
        val street: String,
        val zipCode: String,
        val cityAndState: String,
        val country: String
    )

}
