/*
 * Gives the notification's group id, or "contacts" when that id or the group is null.
 */
package unnamed

import com.cyvovel.model.entity.notifications.NotificationBase

fun NotificationBase.getSafeGroupId(): String = group?.id ?: "contacts"
