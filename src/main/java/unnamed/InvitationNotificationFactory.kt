/*
 * Turns a group-invite push into the data for a system notification. build first schedules a
 * user-data job for the inviting user. It then derives an action key from the owner's id, the
 * group id and the owner's fprint. The tap intent opens LoaderActivity with a group loader action.
 * The notification id comes from the group id, so invites for the same group share one id. The
 * text names both the inviter and the group.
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

class InvitationNotificationFactory(context: Context) : BaseNotificationHandler<NotificationType2,
        NotificationBase>(NotificationType2.GroupInvite, NotificationBase::class.java, context) {

    override fun build(context: Context,
                       notification: NotificationBase): NotificationCreationData {
        val owner = notification.user
        UserDataScheduler.schedule(owner.id)
        val key = AssetUtils.buildGroupKey(owner.id, notification.group!!.id, owner.fprint)

        val intent = GroupLoaderIntents().getGroupLoaderAction(notification.group!!.id).intent(context, LoaderActivity::class.java)

        val contentText = App.context.getString(R.string.pn_text_group_invitation_value,
                owner.name, notification.group!!.name)

        return NotificationCreationData("Invitations_2", createNotificationId(notification.group!!.id),
                intent, contentText, notification.group!!.name, ActionData(key), notification.noSound)
    }
}
