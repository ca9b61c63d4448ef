/*
 * Builds the group-join notification. Tapping it opens LoaderActivity on the group's chat. The
 * text names the joining user and the group, and the large icon is the user's avatar.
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

class MemberJoinedNotificationFactory(context: Context) : BaseNotificationHandler<NotificationType2, NotificationBase>(NotificationType2.GroupJoin, NotificationBase::class.java, context) {

    override fun build(context: Context, data: NotificationBase): NotificationCreationData {
        val user = data.user
        // A payload without a group throws here, before any notification is built.
        val group = data.group!!
        val groupId = group.id

        val intent = GroupLoaderIntents().getGroupChatAction(groupId).intent(context, LoaderActivity::class.java)
        // The text is resolved through App.context, not the context passed to build.
        val message = App.context.getString(R.string.pn_text_member_joined_group, data.user.name, data.group!!.name)
        // The avatar URL is built from the user's id and fprint.
        val avatar = AssetUtils.getAvatarUrl(user.id, user.fprint)
        // The notification ID comes from the group id, the title is the group name, and the
        // notification's sound follows the payload's noSound flag.
        return NotificationCreationData("Default_2",
                createNotificationId(group.id), intent, message, data.group!!.name, ActionData(avatar), data.noSound)
    }
}
