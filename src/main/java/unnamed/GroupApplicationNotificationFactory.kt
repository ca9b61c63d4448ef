/*
 * Builds the notification for a group application, but only for a group found in the local cache.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.cyvovel.application.fcm.BaseNotificationHandler
import com.cyvovel.application.fcm.NotificationType2
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.notifications.NotificationBase
import com.cyvovel.model.entity.notifications.NotificationCreationData
import com.cyvovel.pro.R
import com.cyvovel.ui.activity.GroupApplicationsActivity

class GroupApplicationNotificationFactory(context: Context) : BaseNotificationHandler<NotificationType2, NotificationBase>(NotificationType2.GroupApplication, NotificationBase::class.java, context) {

    /**
     * Returns null, meaning no notification, when the group is not cached (GroupActions.getCachedGroup). The cached
     * group, not the payload group, is passed to the activity and used for the notification id.
     */
    override fun build(context: Context, notification: NotificationBase): NotificationCreationData? {
        val user = notification.user
        // The payload must contain a group. A missing one throws here instead of returning null.
        val group = notification.group!!
        var initializedGroup: Group? = GroupActions.getCachedGroup(group.id)
        return if (initializedGroup != null) {
            val intent = Intent(context, GroupApplicationsActivity::class.java)
            intent.putExtra("group", initializedGroup)
            // The text combines the sender's name with the payload group's name, and the title is
            // that name. The image key comes from the sender's id and fprint, and noSound is
            // passed through unchanged.
            NotificationCreationData("Invitations_2", createNotificationId(initializedGroup!!._id()), intent, context.getString(R.string.pn_text_group_application, user.getName(), notification.group!!.name), notification.group!!.name, ActionData(AssetUtils.userImageKey(user.getId(), user.getFprint())), notification.noSound)
        } else null
    }
}
