/*
 * Stores notifications and their emoji counts in SQLite through a BriteDatabase, using the two
 * injected converters to turn rows into Notification objects. Reads run one query whose rows are
 * grouped by notification id into notifications with their emojis attached. Writes insert each
 * notification row followed by its emoji rows. Replace and insert run their writes inside a
 * BriteDatabase transaction that commits only if no exception escapes. Every public method catches
 * any Throwable and logs it, so a failure yields an empty list or a skipped write instead of an
 * exception.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import com.squareup.sqlbrite2.BriteDatabase
import com.cyvovel.model.entity.notification.EmojiNotification
import com.cyvovel.model.entity.notification.Notification
import com.cyvovel.sqlite.model.DBNotification
import com.cyvovel.sqlite.model.DBNotificationWithData

class NotificationRepository(private val database: BriteDatabase, private val emojiMapper: Converter2<EmojiNotification2, EmojiNotification>, private val notificationMapper: Converter2<NotificationModel, Notification>) {
    /**
     * Each delete catches and logs its own errors, so one failed delete does not stop the rest or
     * abort an enclosing transaction.
     */
    private fun deleteNotifications(notifications: List<Notification>) {
        for (notification in notifications) {
            deleteNotification(notification.id)
        }
    }

    /**
     * Returns an empty list when there are no rows or when anything throws; a failure partway
     * discards the notifications already read.
     */
    fun loadNotifications(): List<Notification> {
        try {
            val notifications = ArrayList<Notification>()
            val query = DBNotification.FACTORY.selectAll()
            val cursor = database.readableDatabase.rawQuery(query.sql, query.args)
            try {
            // An empty cursor skips this block, and the method returns the empty list after the
            // cursor is closed.
            if (cursor.moveToFirst()) {
                var relations = DBNotificationWithData.MAPPER.map(cursor)
                val model = relations.NOTIFICATION()
                var notification = notificationMapper.convert(model)
                // The first row's emoji is attached without comparing its notificationId; later
                // rows do compare it.
                val emoji = mapNullable(emojiMapper, relations.EMOJI_NOTIFICATION())
                if (emoji != null) {
                    notification = notification.copy(emojis = notification.emojis + emoji)
                }
                // Rows of one notification must be consecutive: a change of id closes the current
                // notification and starts a new one. For example, rows (A, e1), (A, e2), (B, no
                // emoji) give A with emojis e1 and e2, and B with none.
                while (cursor.moveToNext()) {
                    relations = DBNotificationWithData.MAPPER.map(cursor)
                    if (notification.id != relations.NOTIFICATION().id()) {
                        notifications.add(notification)
                        notification = notificationMapper.convert(relations.NOTIFICATION())
                    }
                    val notificationRelations = mapNullable(emojiMapper, relations.EMOJI_NOTIFICATION())
                    // A row with no emoji, or whose emoji names another notification, leaves the
                    // current notification unchanged.
                    if (notificationRelations != null && notification.id == notificationRelations.notificationId) {
                        notification = notification.copy(emojis = notification.emojis + notificationRelations)
                    }
                }
                // The loop adds a notification only when the id changes, so the last one is added
                // here.
                notifications.add(notification)
                return notifications
            }
            } finally {
                // Runs even on the early return, so the cursor is closed on every path.
                cursor.close()
            }
        } catch (e: Throwable) {
            Logger.log(e)
        }

        return emptyList()
    }

    /**
     * Deletes each given id and then writes the notifications again, so stored rows with those ids
     * are overwritten as one transaction.
     */
    fun replaceNotifications(notifications: List<Notification>) {
        val transaction = database.newTransaction()
        try {
            deleteNotifications(notifications)
            writeNotifications(database.writableDatabase, notifications)
            // Skipped if writing throws, so end() then rolls the transaction back.
            transaction.markSuccessful()
        } catch (e: Throwable) {
            Logger.log(e)
        } finally {
            transaction.end()
        }
    }

    /**
     * Binds the id into a compiled update and runs it on its own, outside any transaction; errors
     * are only logged.
     */
    fun markVisited(notificationId: String) {
        try {
            val markVisitedQuery = NotificationModel.MarkVisitedQuery(database.writableDatabase)
            markVisitedQuery.markVisited(notificationId)
            markVisitedQuery.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.log(e)
        }
    }

    /**
     * Writes without deleting first; all rows commit together or none do.
     */
    fun insertNotifications(notifications: List<Notification>) {
        val transaction = database.newTransaction()
        try {
            val sqLiteDatabase = database.writableDatabase
            writeNotifications(sqLiteDatabase, notifications)
            transaction.markSuccessful()
        } catch (e: Throwable) {
            Logger.log(e)
        } finally {
            transaction.end()
        }
    }

    /**
     * Binds the id into a compiled delete and runs it; errors are only logged.
     */
    fun deleteNotification(id: String) {
        try {
            val deleteNotificationQuery = NotificationModel.DeleteNotificationQuery(database.writableDatabase)
            deleteNotificationQuery.deleteById(id)
            deleteNotificationQuery.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.log(e)
        }
    }

    /**
     * Compiles each insert statement once and rebinds it before every executeInsert. Nothing here
     * catches errors, so the first failure propagates to the caller's transaction.
     */
    private fun writeNotifications(database: SQLiteDatabase, notifications: List<Notification>) {
        val insertNotificationQuery = NotificationModel.InsertNotificationQuery(database, DBNotification.FACTORY)
        val insertEmojiNotification = EmojiNotification2.InsertEmojiNotification(database)
        for (notification in notifications) {
            bindNotification(notification, insertNotificationQuery)
            insertNotificationQuery.statement.executeInsert()
            // Each emoji row is bound with the emoji's own notificationId, not with the id of the
            // notification it is listed under.
            for (emoji in notification.emojis) {
                bindEmoji(emoji, insertEmojiNotification)
                insertEmojiNotification.statement.executeInsert()
            }
        }
    }

    /**
     * Values are passed by position, so their order must match the parameter order of
     * InsertNotificationQuery.bind.
     */
    private fun bindNotification(notification: Notification, query: NotificationModel.InsertNotificationQuery) {
        query.bind(
            notification.id,
            notification.type,
            notification.notificationContext,
            notification.createdAt,
            notification.updatedAt,
            notification.visited,
            notification.seenRecent,
            notification.imageData.hasImageData,
            notification.imageData.imageId,
            notification.imageData.imageName,
            notification.imageData.imageUrl,
            notification.imageData.isImageUrlNSFW,
            notification.replyTo,
            notification.threadId,
            notification.mentionType,
            notification.hasThreadId,
            notification.messageId,
            notification.hasBirthdayData,
            notification.day,
            notification.month,
            notification.pollQuestion,
            notification.count,
            notification.actingUsersData.firstActingUserId,
            notification.actingUsersData.firstActingUserName,
            notification.actingUsersData.firstActingUserAvatar,
            notification.actingUsersData.actingUsersString,
            notification.actingUsersData.actingUsersNamesCount,
            notification.actingUsersData.actingUsersCount,
            notification.actingUsersData.isFirstActingUserAvatarNSFW,
            notification.eventData.eventId,
            notification.eventData.eventName,
            notification.eventData.eventPreviewImage,
            notification.eventData.eventIsPrivate,
            notification.eventData.eventAvatar,
            notification.eventData.isEventAvatarNSFW,
            notification.eventData.eventReminderEta,
            notification.pageData.pageId,
            notification.pageData.pageName,
            notification.pageData.pageProfilePhoto,
            notification.commentData.hasCommentData,
            notification.commentData.commentId,
            notification.commentData.commentSnippet,
            notification.postData.hasPostData,
            notification.postData.postId,
            notification.postData.postAuthorId,
            notification.postData.postAuthorName,
            notification.postData.postSnippet,
            notification.groupData.groupName,
            notification.groupData.groupColor,
            notification.groupData.groupId,
            notification.groupData.groupAvatar
        )
    }

    /**
     * Binds the notification id, emoji and count, in that order, for one emoji row.
     */
    private fun bindEmoji(notification: EmojiNotification, query: EmojiNotification2.InsertEmojiNotification) {
        query.bind(notification.notificationId, notification.emoji, notification.count)
    }
}
