/*
 * Builds the system notification for a page invitation. Tapping it opens PageActivity with the
 * page's id and name in the extras. The text names the inviting user and the page, and the title
 * is the page name.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.cyvovel.application.App
import com.cyvovel.application.fcm.BaseNotificationHandler
import com.cyvovel.application.fcm.NotificationType2
import com.cyvovel.component.pages.activities.PageActivity
import com.cyvovel.model.entity.notifications.NotificationBase
import com.cyvovel.model.entity.notifications.NotificationCreationData
import com.cyvovel.pro.R

class PageInvitationNotificationFactory(context: Context) : BaseNotificationHandler<NotificationType2, NotificationBase>(NotificationType2.PageInvitation, NotificationBase::class.java, context) {
    override fun build(context: Context, notification: NotificationBase): NotificationCreationData {
        val intent = Intent(context, PageActivity::class.java)
        // page must be non-null: a null page throws NullPointerException here, before anything is
        // built.
        intent.putExtra("pageId", notification.page!!.id)
        intent.putExtra("pageName", notification.page!!.name)
        val text = App.context.getString(R.string.notification_center_text_page_invitation, notification.user.name, notification.page!!.name)
        // The picture is the inviting user's avatar.
        val groupKey = AssetUtils.avatarUrl(notification.user.id, notification.user.fprint)
        val notificationId = createNotificationId(notification.page!!.id)
        val title = notification.page!!.name
        // The group is keyed by the avatar URL, so the key depends on the inviting user and their
        // fprint, not on the page.
        val group = NotificationGroup(groupKey)

        // The notification's noSound flag is passed through unchanged.
        return NotificationCreationData("Default_2", notificationId, intent, text, title, group, notification.noSound)
    }
}
