/*
 * Picks a notification's group id and display name, falling back to the contacts group when no
 * group is set.
 */
package unnamed

import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.PrivatePostGroup
import com.cyvovel.model.entity.notifications.NotificationBase

fun NotificationBase.resolveGroupId(): String =
	if (group == null) ContactsGroup.getInstance()._id() else group!!.id

/**
 * Name priority is event, then page, then group, then the contacts group.
 */
fun NotificationBase.resolveGroupName(): String =
	if (event != null) {
		event!!.name
	} else if (page != null) {
		page!!.name
	} else if (group != null) {
		// The ids "privacymail" and "contacts" take the names of their shared group instances.
		when (group!!.id) {
			"privacymail" -> { PrivatePostGroup.getInstance().name()!! }
			"contacts" -> { ContactsGroup.getInstance().name()!! }
			else -> { group!!.name }
		}
	} else {
		ContactsGroup.getInstance().name()!!
	}
