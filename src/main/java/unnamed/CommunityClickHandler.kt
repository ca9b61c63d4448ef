package unnamed

import com.cyvovel.application.DataManager
import com.cyvovel.component.pages.activities.PageActivity
import com.cyvovel.model.base.Checkable
import com.cyvovel.sqlite.model.Community

internal class CommunityClickHandler(private val owner: CommunityInvitationsView) : CommunityAdapter.SelectionListener {

    override fun onSelected(checkable: Checkable<Community>) {
        // A group opens its screen by id. Any other community type opens its page screen
        // instead.
        if (checkable.data.type() == Community.Type.GROUP) {
            DataManager.create(owner.activity).openGroupById(checkable.data.id(), false, false)
        } else {
            PageActivity.start(owner.activity, checkable.data.id(), checkable.data.name())
        }
    }
}
