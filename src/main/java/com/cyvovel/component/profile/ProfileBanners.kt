package com.cyvovel.component.profile

/**
 * Banners of the profile feed that the user can dismiss; the key names the banner when it is
 * dismissed.
 */
enum class ProfileBanners {
    NsfwTimeline;

    fun key(): String = name
}
