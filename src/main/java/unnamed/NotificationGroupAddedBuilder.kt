/*
 * Builds the notification shown when a user is added to a group. Tapping it opens LoaderActivity
 * with a group loader action for that group. The text names the adding user and the group, the
 * title is the group name, and the avatar is derived from the user id, group id and fprint.
 */
package unnamed

import android.content.Context
import com.cyvovel.application.App
import com.cyvovel.application.fcm.BaseNotificationHandler
import com.cyvovel.application.fcm.KnownNotificationType
import com.cyvovel.component.loader.LoaderActivity
import com.cyvovel.model.entity.notifications.NotificationCall
import com.cyvovel.model.entity.notifications.NotificationCreationData
import com.cyvovel.pro.R

class NotificationGroupAddedBuilder(context: Context) :
    BaseNotificationHandler<KnownNotificationType.MemberAddedNotificationType, NotificationCall>(
        KnownNotificationType.MemberAddedNotificationType,
        NotificationCall::class.java,
        context
    ) {

    override fun build(context: Context, notification: NotificationCall): NotificationCreationData {
        val user = notification.user
        // The notification must carry a group; a missing one makes this !! throw.
        val group = notification.group!!
        val groupId = group.id

        val intent = GroupLoaderIntents().getGroupLoaderAction(groupId).intent(context, LoaderActivity::class.java)
        // Uses the application context for the string rather than the context passed in.
        val message = App.context.getString(R.string.pn_text_group_added, user.name, group.name)
        val avatarUrl = AssetUtils.getAvatarUrl(user.id, groupId, user.fprint)

        return NotificationCreationData(
            "Default_2",
            createNotificationId(groupId).hashCode(),
            intent,
            message,
            group.name,
            ActionData(avatarUrl),
            notification.noSound
        )
    }

}
