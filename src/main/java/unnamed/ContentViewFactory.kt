/*
 * Picks the invite source for a screen from whichever inputs are set: a page wins over an event,
 * and with neither an add controller is built, even when the group is null.
 */
package unnamed

import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.Page
import com.cyvovel.ui.base.BaseActivity

open class ContentViewFactory {

    open fun create(activity: BaseActivity,
                    group: Group?,
                    event: Event?,
                    page: Page?,
                    isGroupAdmin: Boolean
    ): InviteSource {
        return when {
            page != null -> {
                PageInviteSource(page, activity)
            }
            event != null -> {
                // An event with no group, or with the contacts group, is edited through the shared
                // ContactsGroup instance instead of with its own group color.
                if (group != null && !group.isContacts()) {
                    GroupEventEditController(event, group.groupColor())
                } else {
                    ContactsEventEditController(ContactsGroup.getInstance(), event, activity)
                }
            }
            else -> {
                GroupEventAddController(group, activity)
            }
        }
    }
}
