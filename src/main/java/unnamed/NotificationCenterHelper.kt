/*
 * Supports the notification centre list: getNotifications fetches a page through
 * NotificationClient, processNotifications fills each notification's display text in place from
 * buildNotificationText, which picks a string resource per type, and clearBadges resets the
 * launcher count.
 */
package unnamed

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import com.cyvovel.application.App
import com.cyvovel.model.entity.notification.Notification
import com.cyvovel.model.entity.notifications.Notifications
import com.cyvovel.model.type.NotificationType
import com.cyvovel.pro.R
import me.leolin.shortcutbadger.ShortcutBadger

/** The notification centre's list work: fetching a page, preparing each row's text, the app badge. */
object NotificationCenterHelper {

    /**
     * Delegates to NotificationClient, which asks for up to 30 notifications starting at offset.
     */
    @JvmStatic
    fun getNotifications(offset: Int): ApiResponse<Notifications> = NotificationClient.getNotifications(offset)

    /** Prepares each notification for display: its emojis, then its text. */
    @JvmStatic
    fun processNotifications(notifications: List<Notification>) {
        // Mutates the notifications in place; an empty list does nothing.
        for (n in notifications) {
            n.extractEmojicons()
            n.notificationText = buildNotificationText(n)
        }
    }

    /** The row text: the acting users in bold, then what they did. */
    @JvmStatic
    fun buildNotificationText(n: Notification): Spannable {
        // Falls back to the first acting user's name when the combined string is empty.
        val users = n.actingUsersData.actingUsersString.ifEmpty { n.actingUsersData.firstActingUserName }
        val text = App.context.getString(textRes(n.type), users)
        val spannable = SpannableString(text)
        // Only the first occurrence is bolded: for users "Ann and 2 others" at the start of the
        // text, the span covers 0 to 16.
        val start = text.indexOf(users)
        // No span is set when users is empty or the formatted string does not contain it.
        if (users.isNotEmpty() && start >= 0) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + users.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * Two pairs of types share a string, and every type not listed gets the generic text.
     */
    private fun textRes(type: NotificationType): Int = when (type) {
        NotificationType.POST, NotificationType.LIMITED_POST -> R.string.notification_center_text_post
        NotificationType.COMMENT -> R.string.notification_center_text_comment
        NotificationType.REPLY -> R.string.notification_center_text_reply
        NotificationType.MENTION -> R.string.notification_center_text_mention
        NotificationType.EMOJIS -> R.string.notification_center_text_emojis
        NotificationType.POLL_VOTE -> R.string.notification_center_text_poll_vote
        NotificationType.EVENT_INVITATION -> R.string.notification_center_text_event_invitation
        NotificationType.GROUP_INVITATION, NotificationType.GROUP_APPLICATION_INVITATION -> R.string.notification_center_text_group_invitation
        NotificationType.ADDED_TO_GROUP -> R.string.notification_center_text_added_to_group
        NotificationType.CONTACT_BIRTHDAY -> R.string.notification_center_text_birthday
        else -> R.string.notification_center_text_generic
    }

    /** Clears the unread count on the launcher icon. */
    @JvmStatic
    fun clearBadges() {
        ShortcutBadger.removeCount(App.context)
    }
}
