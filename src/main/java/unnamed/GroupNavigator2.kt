package unnamed

import com.cyvovel.application.DataManager
import com.cyvovel.component.eventCreation.view.EventCreationActivity
import com.cyvovel.component.profile.ProfileActivity
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.ChatThread
import com.cyvovel.ui.base.BaseActivity

class GroupNavigator2(private val activity: BaseActivity, private val createMode: Boolean) : GroupCallbacks {
    private val navigator: DataManager = DataManager.create(activity)

    /**
     * createMode false opens event creation; true opens it for a result (picking an event).
     */
    override fun onGroupClicked(group: Group) =
            if (!createMode) EventCreationActivity.start(activity, group)
            else EventCreationActivity.startForResult(activity, group)

    /** Opens the profile of userId (groupId argument) with userName (pageId argument) in the group. */
    override fun onGroupActionComplete(group: Group, groupId: String?, pageId: String?) =
            ProfileActivity.launch(activity, if (group.isContacts) ContactsGroup.getInstance() else group, pageId, groupId)

    override fun onChatThreadSelected(chatThread: ChatThread) = navigator.postChatThread(chatThread, null, false)

    /** Opens the event with this id. */
    override fun onGroupIdSelected(id: String) = navigator.openEventById(id)
}
