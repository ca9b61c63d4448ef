/*
 * Turns a page activity notification into NotificationCreationData. Tapping it opens the page
 * through LoaderActivity, the text is a pluralised count of new activities with the page name, and
 * the id is derived from the page id. The page must be present, since every read of it uses !!.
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

class PageNotificationFactory(context: Context) : BaseNotificationHandler<NotificationType2, NotificationBase>(NotificationType2.PageActivity, NotificationBase::class.java, context) {

    override fun build(context: Context, notification: NotificationBase): NotificationCreationData {

        val intent = PageIntentFactory().getPageIntent(notification.page!!.id).intent(context, LoaderActivity::class.java)

        // activityCount is passed twice: first to pick the plural form, then as the first format
        // argument, with the page name as the second.
        val text = App.context.resources.getQuantityString(
            R.plurals.notification_center_text_new_page_notifications,
            notification.activityCount,
            notification.activityCount,
            notification.page!!.name
        )
        // Typed as Nothing?, so the ticker is always null.
        val ticker = null
        val id = createNotificationId(notification.page!!.id)
        val title = notification.page!!.name
        val noSound = notification.noSound
        val channel = "Default_2"

        return NotificationCreationData(channel, id, intent, text, title, ticker, noSound)
    }
}
