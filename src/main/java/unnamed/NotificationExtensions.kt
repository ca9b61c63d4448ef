/*
 * Takes a notification's thread id and title from its event, else its page, else its group, else
 * the contacts fallback. The literal "contacts" is the id that GroupLocalDataSource maps to
 * ContactsGroup.
 */
package unnamed

import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.notifications.NotificationBase

val NotificationBase.chatThreadId: String
    get() {
        return when {
            event != null -> event!!.id
            page != null -> page!!.id
            group != null -> group!!.id
            else -> "contacts"
        }
    }

val NotificationBase.title: String
    get() {
        return when {
            event != null -> event!!.name
            page != null -> page!!.name
            else -> group?.name ?: ContactsGroup.getInstance().name()!!
        }
    }
