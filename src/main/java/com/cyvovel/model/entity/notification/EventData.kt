/*
 * Event details that are fixed once built, except the avatar and its NSFW flag, which are vars
 * that can be reassigned; every field has a default.
 */
package com.cyvovel.model.entity.notification

data class EventData(
    val eventId: String = "",
    val eventName: String = "",
    val eventPreviewImage: String = "",
    val eventIsPrivate: Boolean = false,
    var eventAvatar: String = "",
    var isEventAvatarNSFW: Boolean = false,
    val eventReminderEta: Int = 0
)
