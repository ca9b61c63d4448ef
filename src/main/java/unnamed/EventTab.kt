/*
 * Lists the event screen tabs and maps each one to a path slug and a label string resource, with a
 * mutable badge count.
 */
package unnamed

import android.support.annotation.StringRes
import com.cyvovel.pro.R

enum class EventTab {
    UPCOMING,
    PAST,
    INVITES,
    BIRTHDAY,
    HOSTED_UPCOMING;

    /**
     * Enum constants are single instances, so every user of a tab shares this count. Null means it
     * has not been set yet.
     */
    var badgeCount: Int? = null

    fun setCount(count: Int) {
        badgeCount = count
    }

    fun getSlug(): String {
        return when (this) {
            UPCOMING -> "upcoming"
            PAST -> "past"
            INVITES -> "invitations"
            BIRTHDAY -> "birthdays/upcoming"
            HOSTED_UPCOMING -> "owned/upcoming"
        }
    }

    @StringRes
    fun getLabelRes(): Int {
        return when (this) {
            UPCOMING -> R.string.events_label_upcoming
            PAST -> R.string.events_label_past
            INVITES -> R.string.events_label_invites
            BIRTHDAY -> R.string.events_label_birthdays
            HOSTED_UPCOMING -> R.string.events_label_host
        }
    }
}
