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
     * createMode false opens creation, true opens editing for the same group.
     */
    override fun createEvent(group: Group) =
            if (!createMode) EventCreationActivity.openEventCreation(activity, group)
            else EventCreationActivity.openEventEdit(activity, group)

    override fun openProfile(group: Group, userId: String, userName: String) =
            ProfileActivity.launch(activity, if (group.isContacts) ContactsGroup.getInstance() else group, userName, userId)

    override fun saveChatThread(chatThread: ChatThread) = navigator.saveChatThread(chatThread)

    override fun removeEvent(eventId: String) = navigator.removeEvent(eventId)

}
