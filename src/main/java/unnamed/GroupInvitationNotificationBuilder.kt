/*
 * Builds the notification data for an event invitation. It combines text naming the inviter and
 * the event, an intent that opens the event through LoaderActivity, and an avatar asset key.
 */
package unnamed

import android.content.Context
import com.cyvovel.application.App
import com.cyvovel.application.fcm.BaseNotificationHandler
import com.cyvovel.application.fcm.NotificationType2
import com.cyvovel.component.loader.LoaderActivity
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.notifications.NotificationCreationData
import com.cyvovel.model.entity.notifications.NotificationEvent
import com.cyvovel.pro.R

class GroupInvitationNotificationBuilder(context: Context) : BaseNotificationHandler<NotificationType2, NotificationEvent>(NotificationType2.EventInvite, NotificationEvent::class.java, context) {

    override fun build(context: Context, data: NotificationEvent): NotificationCreationData {
        // When the data has no group, the contacts group's id is used for the avatar key.
        val id = if (data.group == null) ContactsGroup.getInstance()._id() else data.group.id
        val intent = EventLauncher().createEventLauncher(data.event.id).intent(context, LoaderActivity::class.java)
        val text = App.context.getString(R.string.pn_text_group_invitation, data.user.name, data.event.name)
        val assetUrl = AssetUtils.buildAssetKey(data.user.id, id, data.user.fprint)
        // The notification id is computed from the event id, and noSound is passed through from
        // the data.
        return NotificationCreationData("Invitations_2", createNotificationId(data.event.id), intent, text, data.event.name, ActionData(assetUrl), data.noSound)
    }
}
