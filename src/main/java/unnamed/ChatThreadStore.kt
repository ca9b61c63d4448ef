/*
 * Reads and writes chat threads and their participants through a BriteDatabase. Reads run a
 * SqlQuery from ChatThread.FACTORY as a raw query on the readable database. queryThreads folds the
 * rows, one per participant, into ChatThread objects, and firstThread builds on it. saveThread and
 * saveThreads insert a thread and its participants inside one transaction; the single-statement
 * updates and deletes run without one. Database errors are caught as Throwable, logged through
 * Logger.LogTree and turned into an empty list, null, 0 or a silent return rather than rethrown.
 */
package unnamed

import com.squareup.sqlbrite2.BriteDatabase

import com.cyvovel.model.entity.LastMessageType
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.model.type.ChatType
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.sqlite.model.ChatThread
import com.cyvovel.sqlite.model.ChatThreadParticipant
import com.cyvovel.ui.component.robotchat.RobotChatLevel
import kotlin.io.use

/**
 * Holds no state besides the database. Each call compiles its own statements or opens its own
 * cursor, so the methods need no particular calling order.
 */
class ChatThreadStore(private val briteDatabase: BriteDatabase ) {

    fun getAllThreads(): List<ChatThread> {
        // When no user info is cached, null is passed as the user id to build the query.
        val userInfo = UserInfoCache.getUserInfo()
        val query = ChatThread.FACTORY.selectVisibleThreads(userInfo?.id)
        return queryThreads(query)
    }

    /**
     * Returns the first grouped thread. The result is null both when no row matches and when the
     * query fails.
     */
    fun getThreadById(id: String): ChatThread? {
        val query = ChatThread.FACTORY.selectById(id)
        return firstThread(query)
    }

    fun getThreadsForUser(userId: String): List<ChatThread> {
        val query = ChatThread.FACTORY.selectUserChatsByParticipants(userId)
        return queryThreads(query)
    }

    fun getChatRequestThread(): ChatThread? {
        val query = ChatThread.FACTORY.selectChatRequests()
        return firstThread(query)
    }

    fun getRequestsNotStartedBy(currentUserId: String): List<ChatThread> {
        val query = ChatThread.FACTORY.selectRequestsNotStartedBy(currentUserId)
        return queryThreads(query)
    }

    /**
     * participantIds is matched as one string, the same String value that bindThread stores from
     * chatThread.participantIds().
     */
    fun getThreadByParticipants(participantIds: String, chatType: ChatType): ChatThread? {
        val query = ChatThread.FACTORY.selectByParticipantsAndType(participantIds, chatType)
        return firstThread(query)
    }

    /** Binds the thread's values in the table's column order (see ChatThread2.InsertThreadStatement). */
    private fun bindThread(insert: ChatThread2.InsertThreadStatement, chatThread: ChatThread) {
        // The argument order must match the statement's parameter order. Swapping two values of
        // the same type, such as two booleans, would still compile but store each in the other's
        // column.
        insert.bindThread(chatThread.id(), chatThread.name(), chatThread.startedBy(), chatThread.chatType(),
                chatThread.status(), chatThread.secretChatRenewalNeeded(), chatThread.unread(), chatThread.robotChatLevel(),
                chatThread.groupId(), chatThread.groupColor(), chatThread.groupAvatar(), chatThread.groupCanComment(),
                chatThread.eventIsPrivate(), chatThread.closed(), chatThread.deactivated(), chatThread.lastMessageId(),
                chatThread.lastMessageAnimated(), chatThread.lastMessageAuthorName(), chatThread.lastMessagePrivacyMailId(),
                chatThread.lastMessageText(), chatThread.lastMessageAt(), chatThread.isCurrentUserLastMessage(),
                chatThread.isLastMessagePM(), chatThread.isLastMessageDeleted(), chatThread.lastMessageType(),
                chatThread.lastMessageVideoCall(), chatThread.lastMessageCallDuration(), chatThread.participantPublicPreKeyIdx(),
                chatThread.participantPublicPreKey(), chatThread.participantPublicKey(), chatThread.participantIds(),
                chatThread.allowToBeInvited(), chatThread.commonGroupsCount(), chatThread.invitationToConfirm(),
                chatThread.invitationToRemind())
    }

    /**
     * Inserts the thread row first, then one row per participant, all in one transaction. If any
     * insert throws, markSuccessful is skipped, so end() rolls back the thread and every
     * participant together.
     */
    fun saveThread(chatThread: ChatThread) {
        val transaction = briteDatabase.newTransaction()
        try {
            val db = briteDatabase.writableDatabase
            val insert = ChatThread2.InsertThreadStatement(db, ChatThread.FACTORY)
            bindThread(insert, chatThread)
            insert.statement.executeInsert()
            for (participant in chatThread.chatThreadParticipants) {
                val insertParticipant = ChatParticipant.InsertParticipantStatement(db, ChatThreadParticipant.FACTORY)
                insertParticipant.bind(participant.id(), participant.chatThreadId(), participant.name(),
                        participant.avatar(), participant.fingerprint(), participant.status())
                insertParticipant.statement.executeInsert()
            }
            // Reached only after the last insert. Without it, end() would roll back the
            // transaction even when every insert succeeded.
            transaction.markSuccessful()
        } catch (e: Throwable) {
            // The error is logged and not rethrown, so the caller cannot tell that the save
            // failed.
            Logger.LogTree(e)
        } finally {
            // end() sits in finally so the transaction is always closed, whether it commits or
            // rolls back.
            transaction.end()
        }
    }

    /**
     * All threads share one transaction. One failing insert discards the whole batch, not just
     * that thread. An empty list commits an empty transaction.
     */
    fun saveThreads(chatThreads: List<ChatThread>) {
        val transaction = briteDatabase.newTransaction()
        try {
            val db = briteDatabase.writableDatabase
            for (chatThread in chatThreads) {
                val insert = ChatThread2.InsertThreadStatement(db, ChatThread.FACTORY)
                bindThread(insert, chatThread)
                insert.statement.executeInsert()
                for (participant in chatThread.chatThreadParticipants) {
                    val insertParticipant = ChatParticipant.InsertParticipantStatement(db, ChatThreadParticipant.FACTORY)
                    insertParticipant.bind(participant.id(), participant.chatThreadId(), participant.name(),
                        participant.avatar(), participant.fingerprint(), participant.status())
                    insertParticipant.statement.executeInsert()
                }
            }
            transaction.markSuccessful()
        } catch (e: Throwable) {
            Logger.LogTree(e)
        } finally {
            transaction.end()
        }
    }

    fun countThreads(): Long {
        val query = ChatThread.FACTORY.countThreads()
        // Returns 0 both when the count query yields no row and when it fails, so the two cases
        // look the same.
        return queryLongValue(query)
    }

    /**
     * Reads only the first row, through the factory's count mapper. If the mapped value is not a
     * Long, the cast throws and the catch turns that into 0.
     */
    private fun queryLongValue(rawQuery: SqlQuery): Long {
        try {
            // use closes the cursor even though the lambda returns from the enclosing function.
            briteDatabase.readableDatabase.rawQuery(rawQuery.sql, rawQuery.args).use { cursor ->
                return if (cursor.moveToFirst()) {
                    val mapper = ChatThread.FACTORY.countMapper()
                    mapper.map(cursor) as Long
                } else {
                    0
                }
            }
        } catch (e: Throwable) {
            Logger.LogTree(e)
        }

        return 0
    }

    /**
     * Rows for one thread must be adjacent in the query's order. For ids A, A, B the result is
     * thread A with both rows' participants, then thread B. For A, B, A it is two separate A
     * objects around B.
     */
    private fun queryThreads(rawQuery: SqlQuery): MutableList<ChatThread> {
        val chatThreads = mutableListOf<ChatThread>()
        try {
            briteDatabase.readableDatabase.rawQuery(rawQuery.sql, rawQuery.args).use { cursor ->
                // One row per participant; consecutive rows with the same thread id form one thread.
                if (cursor.moveToFirst()) {
                    // The first row builds the current thread, including that row's participant
                    // data.
                    var chatThread = ChatThread.fromChatThreadWithParticipants(ChatThread.ChatThreadWithParticipants.MAPPER.map(cursor))
                    while (cursor.moveToNext()) {
                        val chatThreadWithParticipants = ChatThread.ChatThreadWithParticipants.MAPPER.map(cursor)
                        if (chatThread.id() == chatThreadWithParticipants._id()) {
                            // Same id as the current thread, so only this row's participant is
                            // added; no new thread is made.
                            chatThread.addParticipant(chatThreadWithParticipants)
                        } else {
                            // A new id ends the current thread, which is stored before the next
                            // thread starts from this row.
                            chatThreads.add(chatThread)
                            chatThread = ChatThread.fromChatThreadWithParticipants(chatThreadWithParticipants)
                        }
                    }
                    // The last thread has no following row to trigger its add, so it is added here
                    // after the loop.
                    chatThreads.add(chatThread)
                }
            }
        } catch (e: Throwable) {
            // On an error midway, the threads already added are kept, so a partial list comes
            // back. The thread being built at that moment is dropped.
            Logger.LogTree(e)
        }

        return chatThreads
    }

    private fun firstThread(query: SqlQuery): ChatThread? {
        val chatThreads = queryThreads(query)
        // Every row is read and grouped even though only the first thread is kept. Which thread
        // counts as first depends on the query's order.
        return if (!chatThreads.isEmpty()) {
            chatThreads[0]
        } else {
            null
        }
    }

    fun deleteThreadById(id: String) {
        try {
            val statement = ChatThread2.DeleteByIdStatement(briteDatabase.writableDatabase)
            statement.bindId(id)
            // The count of affected rows is discarded, so deleting an id that does not exist
            // passes silently.
            statement.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.LogTree(e)
        }
    }

    /**
     * Like the other single-statement writes below, this runs outside a transaction, and a failure
     * is only logged.
     */
    fun deleteRequestsNotStartedBy(currentUserId: String) {
        try {
            val statement = ChatThread2.DeleteRequestsNotStartedByStatement(briteDatabase.writableDatabase)
            statement.bindStartedBy(currentUserId)
            statement.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.LogTree(e)
        }
    }

    fun closeThread(id: String) {
        try {
            val statement = ChatThread2.CloseThreadStatement(briteDatabase.writableDatabase)
            statement.bindId(id)
            statement.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.LogTree(e)
        }
    }

    fun markThreadRead(id: String) {
        try {
            val statement = ChatThread2.MarkReadStatement(briteDatabase.writableDatabase)
            statement.bindId(id)
            statement.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.LogTree(e)
        }
    }

    fun deleteThreadsByParticipants(participantIds: String) {
        try {
            val statement = ChatThread2.DeleteByParticipantIdsStatement(briteDatabase.writableDatabase)
            statement.bindParticipantIds(participantIds)
            statement.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.LogTree(e)
        }
    }

    fun updateThreadUnreadCount(id: String, unreadCount: Int) {
        try {
            val statement = ChatThread2.SetUnreadStatement(briteDatabase.writableDatabase)
            // The value is bound before the id, matching the argument order of bindUnread. The
            // same order holds for the other setters below.
            statement.bindUnread(unreadCount, id)
            statement.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.LogTree(e)
        }
    }

    fun setLastMessagePm(id: String, value: Boolean) {
        try {
            val statement = ChatThread2.SetLastMessagePmStatement(briteDatabase.writableDatabase)
            statement.bindLastMessagePm(value, id)
            statement.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.LogTree(e)
        }
    }


    fun setSecretChatRenewalNeeded(id: String, value: Boolean) {
        try {
            val statement = ChatThread2.SetSecretChatRenewalStatement(briteDatabase.writableDatabase)
            statement.bindSecretChatRenewal(value, id)
            statement.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.LogTree(e)
        }
    }

    fun updateRobotChatLevel(id: String, robotChatLevel: RobotChatLevel) {
        try {
            val statement = ChatThread2.SetRobotChatLevelStatement(briteDatabase.writableDatabase, ChatThread.FACTORY)
            statement.bindRobotChatLevel(robotChatLevel, id)
            statement.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.LogTree(e)
        }
    }

    /**
     * No value is bound, so the statement applies to every row it matches, not to one thread.
     */
    fun markAllThreadsRead() {
        try {
            val statement = ChatThread2.MarkAllReadStatement(briteDatabase.writableDatabase)
            statement.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.LogTree(e)
        }
    }

    fun deleteNonRobotThreads() {
        try {
            val statement = ChatThread2.DeleteNonRobotThreadsStatement(briteDatabase.writableDatabase)
            statement.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.LogTree(e)
        }
    }

    /**
     * Copies fields of the message into the thread's last-message columns. The post id and the PM
     * flag both come from chatMessage.post. A message with a post stores its id and true; one
     * without stores null and false. The stored type is derived by
     * LastMessageType.getLastMessageType from the event type, expiry, animation flag, text and
     * attachment type.
     */
    fun updateLastMessage(chatMessage: ChatMessage, threadId: String) {
        try {
            val statement = ChatThread2.UpdateLastMessageStatement(briteDatabase.writableDatabase, ChatThread.FACTORY)
            statement.bindLastMessage(
                    chatMessage.createdAt(),
                    chatMessage.textPlain(),
                    chatMessage.attachmentIsAnimated(),
                    chatMessage.ownerName(),
                    chatMessage.post?.id(),
                    chatMessage.currentUserMessage(),
                    chatMessage.post != null,
                    chatMessage.deleted(),
                    LastMessageType.getLastMessageType(chatMessage.eventType(),chatMessage.expiresDate(), chatMessage.attachmentIsAnimated(), chatMessage.textPlain(), chatMessage.attachmentType()),
                    chatMessage.callWithVideo(),
                    chatMessage.callDuration(),
                    threadId
            )
            statement.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.LogTree(e)
        }
    }
}
