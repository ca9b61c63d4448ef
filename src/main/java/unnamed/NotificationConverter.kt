/*
 * Converts a flat notification model into a notification entity by grouping its getters into
 * nested data objects for acting users, event, post, page, group, comment and image. These are
 * passed by name together with the remaining scalar fields. The conversion only copies values,
 * with no checks or defaults, so whatever the model returns, nulls included, goes straight into
 * the entity.
 */
package unnamed

import com.cyvovel.model.entity.notification.ActingUsersData
import com.cyvovel.model.entity.notification.CommentData
import com.cyvovel.model.entity.notification.EventData
import com.cyvovel.model.entity.notification.GroupData
import com.cyvovel.model.entity.notification.ImageData
import com.cyvovel.model.entity.notification.Notification
import com.cyvovel.model.entity.notification.PageData
import com.cyvovel.model.entity.notification.PostData

class NotificationConverter : Converter2<NotificationModel, Notification> {
    override fun convert(from: NotificationModel): Notification {
        val userData = ActingUsersData(from.firstActingUserId(), from.firstActingUserName(),
            from.firstActingUserAvatar(), from.actingUsersString(), from.actingUsersNamesCount(),
            from.actingUsersCount(), from.isFirstActingUserAvatarNSFW())
        val eventData = EventData(from.eventId(), from.eventName(), from.eventPreviewImage(),
            from.eventIsPrivate(), from.eventAvatar(), from.isEventAvatarNSFW(), from.eventReminderEta())
        val postData = PostData(from.postId(), from.postAuthorId(), from.postAuthorName(), from.postSnippet())
        val pageData = PageData(from.pageId(), from.pageName(), from.pageProfilePhoto())
        val groupData = GroupData(from.groupName(), from.groupColor(), from.groupId(), from.groupAvatar())
        // The comment and image groups take a presence flag from the model as their first
        // argument; the other groups have no such flag.
        val commentData = CommentData(from.hasCommentData(), from.commentId(), from.commentSnippet())
        val imageData = ImageData(from.hasImageData(), from.imageId(), from.imageName(), from.imageUrl(), from.isImageUrlNSFW())
        // The grouped objects are named arguments, while the scalar fields depend on the
        // constructor's positional order.
        return Notification(from.id(), from.notificationType(), from.notificationContext(), from.createdAt(), from.updatedAt(), from.visited(), from.seenRecent(), from.replyTo(), from.threadId(), from.mentionType(), from.hasThreadId(), from.messageId(), from.hasBirthdayData(), from.day(), from.month(), from.pollQuestion(), from.count(), actingUsersData = userData, eventData = eventData, pageData = pageData, commentData = commentData, postData = postData, groupData = groupData, imageData = imageData)
    }
}
