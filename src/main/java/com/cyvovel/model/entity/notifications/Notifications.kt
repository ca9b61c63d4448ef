/*
 * Wraps a notification list that arrives in either a feed or a notifications field, and keeps only
 * entries whose type passes a validity check. getSupportedNotifications uses feed when it is
 * non-null, falls back to notifications only when feed is null, and returns an empty list when
 * both are null. Each kept entry whose group has a groupColor of 0 gets a color from
 * TeamColorHelper. That assignment changes the listed objects in place, so the call is not
 * read-only.
 */
package com.cyvovel.model.entity.notifications

import com.cyvovel.model.entity.notification.NetworkNotification
import com.cyvovel.model.links.HalBase
import com.cyvovel.util.TeamColorHelper
import unnamed.defaultToUpperCase

class Notifications(
    val feed: List<NetworkNotification>?,
    val notifications: List<NetworkNotification>?
) : HalBase() {

    /**
     * Counts the raw list before filtering, so it can exceed the supported count. When feed is
     * null, notifications must be non-null, because the !! throws otherwise.
     */
    fun getSize() = feed?.size ?: notifications!!.size

    fun getSupportedNotifications(): List<NetworkNotification> = feed?.let {
        it.filter { isNotificationValid(it) }.also {
            it.forEach { notification ->
                notification.group?.apply {
                    // Zero is treated as unset and gets replaced, while any non-zero color is
                    // kept.
                    if (groupColor == 0) {
                        groupColor = TeamColorHelper.getTeamColor()
                    }
                }
            }
        }
    } ?: notifications?.let {
        it.filter { isNotificationValid(it) }.also {
            it.forEach { notification ->
                notification.group?.apply {
                    if (groupColor == 0)
                        notification.group!!.groupColor = TeamColorHelper.getTeamColor()
                }
            }
        }
    } ?: emptyList()

    private fun isNotificationValid(notification: NetworkNotification): Boolean {
        val notificationType = notification.notificationType.defaultToUpperCase()
        // True only when actingUsers is non-null and its first entry has a non-empty name. An
        // empty list gives null from firstOrNull, and isNullOrEmpty then makes this false.
        val hasActingUsers =
            (notification.actingUsers != null && notification.actingUsers.firstOrNull()?.name.isNullOrEmpty()
                .not())
        // Every listed type except LIMITED_POST and UNSUPPORTED requires an acting user. For
        // example, a COMMENT whose first acting user has the name "" is dropped.
        return when (notificationType) {
            GROUP_INVITATION,
            GROUP_APPLICATION_INVITATION,
            GROUP_APPLICATION_REQUEST,
            ADDED_TO_GROUP,
            PAGE_INVITATION -> hasActingUsers

            POST,
            MENTION -> hasActingUsers

            // A limited post needs an acting user only when its system value converts to
            // "PENDING". Any other system value keeps it.
            LIMITED_POST -> if (notification.system.defaultToUpperCase() == "PENDING") hasActingUsers else true

            COMMENT,
            REPLY,
            EMOJIS -> hasActingUsers

            EVENT_INVITATION,
            EVENT_ATTENDANCE,
            EVENT_DELETED,
            EVENT_UPDATED -> hasActingUsers

            POLL_ENDED,
            POLL_VOTE -> hasActingUsers

            CONTACT_BIRTHDAY,
            SECRET_CHAT_REQUEST,
            CONTACT_AUTO_ADDED,
            INVITATION_ACCEPTED -> hasActingUsers

            CONTACTSUGGESTION -> hasActingUsers

            // Always dropped, even when acting users are present. Types not listed fall through to
            // else and are kept.
            UNSUPPORTED -> false

            else -> true
        }
    }

    companion object {
        const val PAGE_INVITATION = "PAGE_INVITATION"
        const val POST = "POST"
        const val LIMITED_POST = "LIMITED_POST"
        const val MENTION = "MENTION"
        const val COMMENT = "COMMENT"
        const val REPLY = "REPLY"
        const val POLL_VOTE = "POLL_VOTE"
        const val POLL_ENDED = "POLL_ENDED"
        const val INVITATION_ACCEPTED = "INVITATION_ACCEPTED"
        const val ADDED_TO_GROUP = "ADDED_TO_GROUP"
        const val GROUP_APPLICATION_INVITATION = "GROUP_APPLICATION_INVITATION"
        const val GROUP_APPLICATION_REQUEST = "GROUP_APPLICATION_REQUEST"
        const val GROUP_INVITATION = "GROUP_INVITATION"
        const val EVENT_INVITATION = "EVENT_INVITATION"
        const val EVENT_UPDATED = "EVENT_UPDATED"
        const val EVENT_ATTENDANCE = "EVENT_ATTENDANCE"
        const val EVENT_DELETED = "EVENT_DELETED"
        const val CONTACTSUGGESTION = "CONTACTSUGGESTION"
        const val CONTACT_AUTO_ADDED = "CONTACT_AUTO_ADDED"
        const val CONTACT_BIRTHDAY = "CONTACT_BIRTHDAY"
        const val SECRET_CHAT_REQUEST = "SECRET_CHAT_REQUEST"
        const val EMOJIS = "EMOJIS"
        const val UNSUPPORTED = "UNSUPPORTED"
    }
}
