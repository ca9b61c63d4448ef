/*
 * Builds the notification for a group removed from the public directory. Tapping it launches
 * LoaderActivity with the group loader action for that group. The text and name both come from the
 * group's name, the notification id is derived from the group id, and the payload's noSound flag
 * is passed through.
 */
package unnamed

import android.content.Context
import com.cyvovel.application.App
import com.cyvovel.application.fcm.BaseNotificationHandler
import com.cyvovel.application.fcm.NotificationType2
import com.cyvovel.component.loader.LoaderActivity
import com.cyvovel.model.entity.notifications.NotificationBase
import com.cyvovel.model.entity.notifications.NotificationCreationData
import com.cyvovel.pro.R

class GroupRemovedNotificationHandler(context: Context) : BaseNotificationHandler<NotificationType2, NotificationBase>(NotificationType2.GroupRemovedPublicDirectory, NotificationBase::class.java, context) {

    override fun build(context: Context, notification: NotificationBase): NotificationCreationData {
        // The payload must carry a group; a notification without one throws here.
        val group = notification.group!!
        val groupId = group.id
        val loaderIntents = GroupLoaderIntents()
        val launchIntent = loaderIntents.getGroupLoaderAction(groupId).intent(context, LoaderActivity::class.java)
        // The text is resolved through App.context, not the context passed to build.
        val text = App.context.getString(R.string.pn_text_group_directory_removed, group.name)
        val notificationId = createNotificationId(groupId)
        val name = group.name
        val noSound = notification.noSound
        return NotificationCreationData("Default_2", notificationId, launchIntent, text, name, null, noSound)
    }
}
