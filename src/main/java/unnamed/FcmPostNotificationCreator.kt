/*
 * Turns a post push notification into NotificationCreationData. That data holds a loader intent
 * that opens LoaderActivity on the posted item, a text and channel title picked by where the post
 * lives, a tracking key and a notification id. The target is checked in this order: an event, then
 * the "privacymail" group id, then the "contacts" group id, and otherwise a named group.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.cyvovel.application.App
import com.cyvovel.application.fcm.BaseNotificationHandler
import com.cyvovel.application.fcm.NotificationType2
import com.cyvovel.component.loader.LoaderActivity
import com.cyvovel.model.entity.notifications.NotificationCreationData
import com.cyvovel.model.entity.notifications.NotificationPost
import com.cyvovel.pro.R

class FcmPostNotificationCreator(context: Context) : BaseNotificationHandler<NotificationType2, NotificationPost>(NotificationType2.Post, NotificationPost::class.java, context) {

    override fun build(context: Context, notification: NotificationPost): NotificationCreationData {
        val user = notification.user
        val pu = LoaderIntentProvider()
        // Passes every identifier the notification carries, so the loader can open the group,
        // page, event, comment, item or thread; absent ones are passed as null.
        val loaderIntent = pu.createLoaderIntent(notification.group?.id, notification.page?.id, notification.replyTo, notification.event?.id, notification.commentId, notification.event?.isPrivate, notification.postItemId, notification.threadId).intent(context, LoaderActivity::class.java)
        val text: String
        val channelTitle: String?
        if (notification.event != null) {
            val eventName = notification.event!!.name
            channelTitle = eventName
            text = App.context.getString(R.string.pn_text_new_post, user.name, notification.event!!.name)
        } else {
            if (TextUtils.equals(notification.getSafeGroupId(), "privacymail")) {
                channelTitle = App.context.getString(R.string.privacy_mail_label_privacy_mail)
                text = App.context.getString(R.string.pn_text_post_privacy_mail, user.name)
            } else if (TextUtils.equals(notification.getSafeGroupId(), "contacts")) {
                channelTitle = App.context.getString(R.string.common_timeline)
                text = App.context.getString(R.string.notification_user_posted_to_timeline, user.name)
            } else {
                val groupName = notification.group!!.name
                channelTitle = groupName
                text = App.context.getString(R.string.pn_text_new_post, user.name, notification.group!!.name)
            }
        }
        // The tracking key combines the sender's id, the safe group id and the sender's fprint.
        val trackingId = AssetUtils.createTrackingKey(user.id, notification.getSafeGroupId(), user.fprint)
        // Posts in the same event, or in the same group when there is no event, share one flow
        // key. The notification id is derived from that key.
        val flowId = if (notification.event != null) notification.event!!.id else notification.getSafeGroupId()
        val notificationId = createNotificationId(flowId)
        return NotificationCreationData("Feed_2", notificationId, loaderIntent, text, channelTitle!!, ActionData(trackingId), notification.noSound )
    }
}
