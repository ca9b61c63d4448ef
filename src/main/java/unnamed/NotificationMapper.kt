package unnamed

import android.text.TextUtils
import com.cyvovel.application.App
import com.cyvovel.model.entity.User
import com.cyvovel.model.entity.answer.NetworkReply
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.NetworkGroup
import com.cyvovel.model.entity.group.PrivatePostGroup
import com.cyvovel.model.entity.notification.ActingUsersData
import com.cyvovel.model.entity.notification.CommentData
import com.cyvovel.model.entity.notification.EmojiNotification
import com.cyvovel.model.entity.notification.EventData
import com.cyvovel.model.entity.notification.GroupData
import com.cyvovel.model.entity.notification.ImageData
import com.cyvovel.model.entity.notification.NetworkNotification
import com.cyvovel.model.entity.notification.Notification
import com.cyvovel.model.entity.notification.NotificationContext
import com.cyvovel.model.entity.notification.PageData
import com.cyvovel.model.entity.notification.PostData
import com.cyvovel.model.entity.notifications.NotificationBirthdayData
import com.cyvovel.model.entity.notifications.NotificationCommentData
import com.cyvovel.model.entity.notifications.NotificationImageData
import com.cyvovel.model.entity.notifications.NotificationPollData
import com.cyvovel.model.entity.notifications.NotificationPostData
import com.cyvovel.model.entity.pages.NetworkPage
import com.cyvovel.model.entity.post.NetworkPost
import com.cyvovel.model.type.NotificationType

/**
 * Mapper that maps NetworkNotification (notification from API) to local Notification object.
 */
class NotificationMapper : Converter2<NetworkNotification, Notification> {

    /**
     * Creates groupData from ContactsGroup
     *
     * @param notification Notification whose groupData will be updated
     */
    private fun applyContactsGroup(notification: Notification) {
        val contactsGroup = ContactsGroup.getInstance()
        notification.groupData = GroupData(
            contactsGroup.name() ?: "",
            contactsGroup.groupColor(),
            contactsGroup._id(),
            contactsGroup.groupAvatar() ?: ""
        )
    }


    /**
     * Creates groupData from PrivatePostGroup
     *
     * @param notification Notification whose groupData will be updated
     */
    private fun applyPrivatePostGroup(notification: Notification) {
        val privatePostGroup = PrivatePostGroup.getInstance()
        notification.groupData = GroupData(
            privatePostGroup.name() ?: "",
            privatePostGroup.groupColor(),
            privatePostGroup._id(),
            privatePostGroup.groupAvatar() ?: ""
        )
    }

    /**
     * Scalar fields are copied as is; type, context, group, users, post, comment and extras are
     * filled afterwards by applyNotification.
     */
    override fun convert(from: NetworkNotification): Notification {
        val notification = Notification(id = from.id,
            createdAt = from.createdAt,
            updatedAt = from.updatedAt,
            visited = from.visited,
            seenRecent = from.seenRecent,
            threadId = from.threadId,
            mentionType = from.mentionType,
            messageId = from.messageId,
            count = from.count,
            seen = from.seen,
            notificationText = from.notificationText)
        applyNotification(notification, from)
        return notification
    }

    /**
     * Sets NotificationType for Notification from NetworkNotification.
     *
     * @param notification         notification that will be updated
     * @param networkNotificationType type (String) received from server
     */
    private fun applyNotificationType(notification: Notification, networkNotificationType: String) {
        val notificationType = NotificationType.getEnum(networkNotificationType)
        notification.type = notificationType
    }

    /**
     * Sets NotificationContext for Notification from NetworkNotification.
     *
     * @param notification         notification that will be updated
     * @param notificationSystem   system field from NetworkNotification
     * @param event event field from NetworkNotification
     * @param eventReminderEta reminder time from NetworkNotification
     */
    private fun applyNotificationContext(notification: Notification, notificationSystem: String?, event: Event?, eventReminderEta: Int) {
        // A null or empty system only logs, and an unrecognised value does nothing, so
        // notificationContext keeps its default in both cases.
        if (!notificationSystem.isNullOrEmpty()) {
            when (notificationSystem) {
                "contacts" -> {
                    notification.notificationContext = NotificationContext.CONTACTS
                    applyContactsGroup(notification)
                }
                "privacymail" -> {
                    applyPrivatePostGroup(notification)
                    notification.notificationContext = NotificationContext.PRIVACY_MAIL
                    notification.groupData.groupColor = PrivatePostGroup.getInstance().groupColor()
                }
                "event" -> {
                    // EVENT is set even when event is null; then eventData is simply not filled.
                    if (event != null) {
                        applyEvent(notification, event, eventReminderEta)
                    }
                    notification.notificationContext = NotificationContext.EVENT
                    // This replaces any color applyGroup set earlier, because applyGroup runs
                    // before the context is mapped.
                    notification.groupData.groupColor = ContactsGroup.getInstance().groupColor()
                }
                "pending" -> {
                    notification.notificationContext = NotificationContext.PENDING
                    if (event != null) {
                        applyEvent(notification, event, eventReminderEta)
                    }
                }
                "group" -> notification.notificationContext = NotificationContext.GROUP
                else -> {
                }
            }
        } else {
            Logger.log("system field is null and couldn't be mapped to notificationContext")
        }
    }

    /**
     * Applies eventData to notification.
     *
     * @param notification notification that will be updated
     * @param event event from NetworkNotification object
     * @param eta reminder eta
     */
    private fun applyEvent(notification: Notification, event: Event, eta: Int) {
        // The event image href fills two fields of EventData; a missing id, name or href becomes
        // "".
        val eventData = EventData(event.id ?: "", event.name
                ?: "", event._links.imageLinkTemplate.href ?: "", event.isPrivate, event._links.imageLinkTemplate.href
                ?: "", event._links.imageLinkTemplate.nsfw, eta)
        notification.eventData = eventData
    }

    /**
     * Fills group data for notification.
     *
     * @param notification Notification that will be updated
     * @param group Group received from server with notification
     */
    private fun applyGroup(notification: Notification, group: NetworkGroup) {
        // This writes into the existing groupData rather than replacing it, so fields not set here
        // keep earlier values.
        notification.groupData.groupId = group.id
        notification.groupData.groupName = group.name
        notification.groupData.groupColor = group.groupColor
        notification.groupData.groupAvatar = group.groupAvatar ?: ""

        // edge cases. Notification will contain group without name and color
        if (notification.groupData.groupName.isBlank() || notification.groupData.groupColor == 0) {
            val cachedGroup = GroupActions.getGroup(group.id)
            if (cachedGroup != null) {
                notification.groupData.groupName = cachedGroup.name() ?: ""
                notification.groupData.groupColor = cachedGroup.groupColor()
                notification.groupData.groupAvatar = cachedGroup.groupAvatar() ?: ""
            }
        }
    }

    /**
     * Applies all post data to notification.
     *
     * @param postData notification post data from NetworkNotification object
     * @param networkPost post from NetworkNotification object
     * @param notification notification that will be updated
     */
    private fun applyPost(postData: NotificationPostData?, networkPost: NetworkPost?, notification: Notification) {
        postData?.let {
            notification.postData = PostData(it.postItemId
                    ?: "", it.author.id ?: "", it.author.name ?: "", it.snippet ?: "")

            applyEmojiCounts(it.emojiCounts, notification)
        }

        // This runs after postData, so a NetworkPost replaces the PostData built above and its
        // emoji counts replace emojiIcons.
        networkPost?.let {
            notification.pageData.pageId = it.pageId ?: ""

            notification.postData = PostData(networkPost.postItemId, networkPost.userId, networkPost.userName
                    ?: "", networkPost.text)


            if (it.poll != null) {
                notification.pollQuestion = networkPost.poll?.question
            }

            if (it.medias != null && !it.medias.isEmpty()) { //TODO: why only first media?
                if (it.medias[0].photo != null) {
                    val image = it.medias[0].photo
                    // Missing image links give nsfw false and an empty src.
                    val nsfw = image?._links?.img?.nsfw ?: false
                    val src = image?._links?.img?.href ?: ""
                    val postId = image?.id ?: ""

                    notification.imageData = ImageData(true, postId, "", src, nsfw)
                }
            }
            if (it.emojis != null) {
                applyEmojiCounts(networkPost.emojis!!.counts, notification)
            }
        }
    }

    /**
     * Applies emoji data to notification.
     *
     * @param emojiCountMap Map containing emojis and their counts
     * @param notification notification that will be updated
     */
    private fun applyEmojiCounts(emojiCountMap: Map<String, Int>, notification: Notification) {
        // emojiIcons is reset on every call, but notification.emojis is only appended to, so
        // repeated calls add up in emojis.
        notification.emojiIcons = ArrayList()

        var i = 0

        for ((key, count) in emojiCountMap) {
            val emojicon = DisplayEmoji.create(key, count, false, App.component.provideEmojiParser())
            notification.emojiIcons.add(emojicon)

            // The entry is added before the check, so emojiIcons gets at most five entries and
            // emojis at most four. With seven counts: icons 1–5 are kept, emojis 1–4.
            if (i >= 4) {
                break
            }
            applyEmoji(emojicon, notification)
            i++
        }
    }

    /**
     * Applies emoji data to notification.
     *
     * @param emojicon emoji information
     * @param notification notification that will be updated
     */
    private fun applyEmoji(emojicon: DisplayEmoji, notification: Notification) {
        // Icons whose key did not parse are shown but get no EmojiNotification.
        if (null != emojicon.emojiKey) {
            (notification.emojis as MutableList<EmojiNotification>).add(EmojiNotification(notification.id, emojicon.emojiKey?.getUnicodeOrShortName()
                    ?: "", emojicon.count))
        }
    }

    /**
     * Applies poll data to notification.
     *
     * @param notification notification that will be updated
     * @param networkPollData NetworkPollData from NetworkNotification
     */
    private fun applyPoll(notification: Notification, networkPollData: NotificationPollData) {
        // This runs after applyPost, so the shared post id and question from pollData win over
        // values taken from the post.
        notification.postData.postId = (networkPollData.sharedPostId)
        notification.pollQuestion = (networkPollData.question)
    }

    /**
     * Applies page data to notification.
     *
     * @param notification notification that will be updated
     * @param networkPage {@link NetworkPage} from NetworkNotification
     */
    private fun applyPage(notification: Notification, networkPage: NetworkPage) {
        // process() is called before _links and the other fields below are read.
        networkPage.process()
        notification.pageData = PageData(networkPage.id, networkPage.name,
                networkPage._links.profilePhoto.href)
    }

    /**
     * Applies birthday data to notification.
     *
     * @param notification notification that will be updated
     * @param birthdayData birthday from NetworkNotification
     */
    private fun applyBirthday(notification: Notification, birthdayData: NotificationBirthdayData) {
        notification.hasBirthdayData = (true)
        notification.day = (birthdayData.day)
        notification.month = (birthdayData.month)
    }

    /**
     * Applies actingUsers data to notification.
     *
     * @param actingUsers active users in notifications. User who mentioned someone or shared a post
     * @param notification notification that will be updated
     */
    private fun applyActingUsers(actingUsers: List<User>?, notification: Notification) {
        val actingUsersData = ActingUsersData()
        val strings = ArrayList<String>()

        // A null list leaves actingUsersData untouched. An empty list sets both counts to 0 and
        // the string to "".
        if (actingUsers != null) {
            if (actingUsers.isNotEmpty()) {
                val firstActingUser = actingUsers[0]
                actingUsersData.firstActingUserId = (firstActingUser.id)
                actingUsersData.firstActingUserName = (firstActingUser.name)
                actingUsersData.firstActingUserAvatar = (firstActingUser._links.avatar.href)
                actingUsersData.isFirstActingUserAvatarNSFW = (firstActingUser._links.avatar.nsfw)
            }
            for (actingUser in actingUsers) {
                strings.add(actingUser.name)
            }

            //prepare data
            actingUsersData.actingUsersNamesCount = strings.size
            actingUsersData.actingUsersCount = actingUsers.size
            // Names are joined with a bare comma, e.g. "x" and "y" give "x,y". Both counts are
            // always equal, since each user adds one name.
            actingUsersData.actingUsersString = TextUtils.join(",", strings)
            notification.actingUsersData = actingUsersData
        }
    }

    /**
     * Applies image data to notification.
     *
     * @param notification notification that will be updated
     * @param networkImageData image from NetworkNotification
     */
    private fun applyImage(notification: Notification, networkImageData: NotificationImageData) {
        notification.imageData = ImageData(true, networkImageData.id
                ?: "",
                networkImageData.name ?: "",
                networkImageData._links.img.href
                        ?: "",
                networkImageData._links.img.nsfw)
    }

    /**
     * Applies comment data to notification.
     *
     * @param commentData comment data from NetworkNotification object
     * @param comment reply from NetworkNotification object
     * @param notification Notification where comment will be added
     */
    private fun applyComment(commentData: NotificationCommentData?, comment: NetworkReply?, notification: Notification) {
        commentData?.let {
            notification.commentData = CommentData(true, it.id
                    ?: "", it.snippet ?: "")
            notification.replyTo = it.replyTo ?: ""
            // COMMENT becomes REPLY when replyTo is non-empty; this relies on the type having been
            // mapped first.
            if (notification.replyTo!!.length > 0 && notification.type === NotificationType.COMMENT) {
                notification.type = NotificationType.REPLY
            }

            // an already known post author is only replaced for replies
            if (notification.postData.postAuthorId.isNotEmpty()) {
                if (notification.replyTo!!.isNotEmpty()) {
                    notification.postData.postAuthorId = it.parentAuthor ?: ""
                }
            } else {
                notification.postData.postAuthorId = it.parentAuthor ?: ""
            }

            applyEmojiCounts(it.emojiCounts, notification)
        }
        // This runs after commentData, so a NetworkReply overrides commentData and replyTo and
        // replaces emojiIcons with its own list.
        comment?.let {
            notification.commentData = CommentData(true, it.id, it.text)
            notification.replyTo = it.replyTo ?: ""
            if (notification.replyTo!!.isNotEmpty() && notification.type === NotificationType.COMMENT) {
                notification.type = NotificationType.REPLY
            }

            notification.emojiIcons = it.emojicons ?: arrayListOf()
        }
    }

    /**
     * Applies contacts group to notification if Notification does not have any group data
     *
     * @param notification Notification where Contacts group will be added if there are no group data
     */
    private fun applyGroupIfBlank(notification: Notification) {
        // This runs after context mapping, so contacts replace a group set earlier only when its
        // id is blank.
        if (notification.groupData.groupId.isBlank()) {
            applyContactsGroup(notification)
        }
    }

    /**
     * Updates Notification with data from NetworkNotification.
     *
     * @param notification notification that will be updated
     * @param networkNotification NetworkNotification from server
     */
    private fun applyNotification(notification: Notification, networkNotification: NetworkNotification) {

        //map notificationType
        applyNotificationType(notification, networkNotification.notificationType)

        // The group is applied before the context, so the contacts, privacymail and event branches
        // can override its data.
        if (networkNotification.group != null) {
            applyGroup(notification, networkNotification.group)
        }

        //map notificationContext
        applyNotificationContext(notification, networkNotification.system,
                networkNotification.event, networkNotification.eventReminderEta)

        applyGroupIfBlank(notification)

        applyActingUsers(networkNotification.actingUsers, notification)


        // Post must come before comment: the parentAuthor rule in applyComment checks the
        // postAuthorId set here.
        applyPost(networkNotification.postData, networkNotification.post, notification)

        if (null != networkNotification.imageData) {
            applyImage(notification, networkNotification.imageData)
        }

        applyComment(networkNotification.commentData, networkNotification.comment, notification)

        networkNotification.birthDayData?.let {
            applyBirthday(notification, it)
        }

        networkNotification.pollData?.let {
            applyPoll(notification, it)
        }

        networkNotification.page?.let {
            applyPage(notification, it)
        }

        networkNotification.chatMessageData?.let {
            applyEmojiCounts(it.emojiCounts, notification)
        }

        notification.hasThreadId = !networkNotification.threadId.isNullOrEmpty()

        // seen true forces seenRecent true; seen false keeps the seenRecent copied in convert.
        if (networkNotification.seen) {
            notification.seenRecent = networkNotification.seen
        }

        // This runs last, after comment promotion. A POST outside EVENT context always ends up
        // UNSUPPORTED.
        if (notification.type === NotificationType.POST && notification.notificationContext !== NotificationContext.EVENT) {
            notification.type = NotificationType.UNSUPPORTED
        }
    }
}
