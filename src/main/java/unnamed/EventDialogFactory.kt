/*
 * Chooses the invite source: when guests are requested and a group is known it returns a
 * guest-invite controller, otherwise it defers to the base factory.
 */
package unnamed

import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.Page
import com.cyvovel.ui.base.BaseActivity

class EventDialogFactory : ContentViewFactory() {
    override fun create(activity: BaseActivity, group: Group?, event: Event?, page: Page?, guests: Boolean): InviteSource {
        return if (guests && group != null) InviteGuestsController(group, activity) else super.create(activity, group, event, page, guests)
    }

}
