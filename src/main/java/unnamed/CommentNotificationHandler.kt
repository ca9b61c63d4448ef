/*
 * Turns a comment push payload into the data for a feed notification, or returns null when no user
 * info is cached. build chooses one of four message strings from two tests: whether the post's
 * author is the current user, and whether the comment is a reply. It pairs that text with a
 * LoaderActivity intent built from the notification's ids, an avatar URL and the payload's noSound
 * flag.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.cyvovel.application.App
import com.cyvovel.component.loader.LoaderActivity
import com.cyvovel.model.entity.notifications.NotificationCreationData
import com.cyvovel.model.entity.notifications.NotificationPost
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.pro.R
import com.cyvovel.application.fcm.BaseNotificationHandler
import com.cyvovel.application.fcm.NotificationType2

class CommentNotificationHandler(context: Context) : BaseNotificationHandler<NotificationType2, NotificationPost>(NotificationType2.Comment, NotificationPost::class.java, context) {

    override fun build(context: Context, notification: NotificationPost): NotificationCreationData? {
        val user = notification.user
        // A comment counts as a reply when replyTo is non-empty; a null replyTo counts as empty.
        val isReply = !TextUtils.isEmpty(notification.replyTo)
        val group = notification.resolveGroupName()

        val intent = LoaderIntentProvider().createLoaderIntent(
                        notification.resolveGroupId(),
                        notification.page?.id,
                        notification.replyTo,
                        notification.event?.id,
                        notification.commentId,
                        notification.event?.isPrivate,
                        notification.postItemId,
                        notification.threadId)
                .intent(context, LoaderActivity::class.java)

        // Returns null when no user info is cached, even though the intent above is already built.
        val userInfo = UserInfoCache.getUserInfo()
        if (userInfo != null) {
            // Example: if postAuthorId equals the cached user's id and replyTo is set, the
            // owned-reply text is used; if the ids differ, the other-user strings are used.
            val notificationText = if (TextUtils.equals(notification.postAuthorId, userInfo.id)) {
                App.context.getString(if (isReply) R.string.pn_text_owned_comment_reply else R.string.pn_text_owned_post_comment, user!!.getName(), group)
            } else {
                App.context.getString(if (isReply) R.string.pn_text_other_comment_reply else R.string.pn_text_user_commented_on_other_user_post, user!!.getName(), group)
            }
            // user is asserted non-null here and in both texts above, so a payload without a user
            // throws.
            val groupAvatar = AssetUtils.avatarUrl(user!!.getId(), notification.resolveGroupId(), user.getFprint())
            // For a reply, the notification id comes from the reply target, otherwise from the
            // post item id; the chosen field must be non-null or this throws.
            val action = if (isReply) notification.replyTo!! else notification.postItemId!!
            val feedAction = createNotificationId(action)
            val avatar = NotificationAvatar(groupAvatar)
            val noSound = notification.noSound
            return NotificationCreationData("Feed_2", feedAction, intent, notificationText, group, avatar, noSound)
        }
        return null
    }
}
