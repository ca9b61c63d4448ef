/*
 * Stores chat messages and their emoji reactions in SQLite through BriteDatabase. Readers run raw
 * queries built by ChatMessage.FACTORY, and each result row joins a message with one piece of its
 * data. Consecutive rows with the same message id are folded into one ChatMessage through addData.
 * Deletes and updates run ChatMessage2 compiled statements on the writable database. Every insert
 * goes through insertMessage, inside a transaction opened by its caller. insertMessage writes the
 * attached post first, then the message row, then one EmojiChatMessage row per reaction, so a
 * failure at any step rolls back all of them.
 */
package unnamed

import com.squareup.sqlbrite2.BriteDatabase

import android.database.sqlite.SQLiteDatabase
import com.cyvovel.sqlite.model.ChatMessage

/**
 * Every method here catches and logs failures instead of throwing. Readers return an empty list,
 * null or false on error, and writers simply return. The save methods wrap their work between o()
 * and end(), and call markSuccessful() only after every statement in the block has run without throwing.
 */
class ChatMessageStore(
        private val database: BriteDatabase,
        private val postDataSource: PostDataSource,
        private val emojiParser: EmojiParser
) {

    /**
     * Each new id flushes the finished message to the list and starts a new one. Rows with ids A,
     * A, B become [A with two data rows, B]. Rows for one message must be adjacent in the query's
     * order, or that message is split into two list entries.
     */
    fun loadThreadMessages(threadId: String, limit: Long): List<ChatMessage> {
        val messages = mutableListOf<ChatMessage>()
        try {
            // Holds the message being assembled across loop iterations. It is declared outside the
            // lambdas so the final flush after the loop can see it.
            var currentMessage: ChatMessage? = null
            database.run {
                val query = ChatMessage.FACTORY.byThreadWithLimit(threadId, limit)
                readableDatabase.rawQuery(query.sql, query.args).use {
                    if (it.moveToFirst()) {
                        currentMessage = ChatMessage.fromChatMessagesWithData(ChatMessage.ChatMessageWithData.MAPPER.map(it), emojiParser)
                        while (it.moveToNext()) {
                            val chatMessageWithData = ChatMessage.ChatMessageWithData.MAPPER.map(it)
                            if (chatMessageWithData.CHAT_MESSAGE().id() == currentMessage?.id()) {
                                currentMessage?.addData(chatMessageWithData, emojiParser)
                            } else {
                                // Reaching here requires a previous row, so currentMessage is
                                // already set.
                                messages.add(currentMessage!!)
                                currentMessage = ChatMessage.fromChatMessagesWithData(chatMessageWithData, emojiParser)
                            }
                        }
                        // Flushes the last message. This runs only when the cursor had at least
                        // one row, so the !! cannot fail here.
                        messages.add(currentMessage!!)
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.error(e)
        }
        // If a row fails midway, the caller gets the messages flushed before the failure, not an
        // empty list.
        return messages
    }

    fun deleteMessage(id: String) {
        try {
            ChatMessage2.DeleteByIdStatement(database.writableDatabase).apply {
                bind(id)
                statement.executeUpdateDelete()
            }
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }

    fun deleteThreadMessages(threadId: String) {
        try {
            // Deletes by thread using DeleteNonLocalByThreadStatement, unlike deleteThread, which
            // uses DeleteByThreadStatement.
            ChatMessage2.DeleteNonLocalByThreadStatement(database.writableDatabase).apply {
                bind(threadId)
                statement.executeUpdateDelete()
            }
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }

    fun deleteExpiredMessages(threadId: String) {
        try {
            ChatMessage2.DeleteExpiredStatement(database.writableDatabase).apply {
                // The current epoch time in milliseconds is bound as the second argument, so
                // expiry is judged at the moment of the call.
                bind(threadId, System.currentTimeMillis())
                statement.executeUpdateDelete()
            }
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }

    /**
     * Folds every row of the byMessageId query into one message without comparing ids, so all
     * returned rows are taken to belong to that id.
     */
    fun getMessage(id: String): ChatMessage? {
        try {
            database.run {
                val query = ChatMessage.FACTORY.byMessageId(id)
                readableDatabase.rawQuery(query.sql, query.args).use {
                    if (it.moveToFirst()) {
                        val currentMessage = ChatMessage.fromChatMessagesWithData(ChatMessage.ChatMessageWithData.MAPPER.map(it), emojiParser)
                        while (it.moveToNext()) {
                            currentMessage.addData(ChatMessage.ChatMessageWithData.MAPPER.map(it), emojiParser)
                        }
                        // This return leaves the inline run and use blocks, and use closes the
                        // cursor before the value is returned.
                        return currentMessage
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.error(e)
        }
        return null
    }

    fun getPostMessage(postId: String): ChatMessage? {
        try {
            database.run {
                val query = ChatMessage.FACTORY.byPostId(postId)
                readableDatabase.rawQuery(query.sql, query.args).use {
                    if (it.moveToFirst()) {
                        // Maps only the first row with the plain MAPPER and merges no joined data
                        // rows, unlike getMessage.
                        return ChatMessage.MAPPER.map(it) as ChatMessage
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.error(e)
        }
        return null
    }

    /**
     * Uses the same adjacent-row folding as loadThreadMessages, but over the unlimited byThreadId
     * query.
     */
    fun getThreadMessages(threadId: String): List<ChatMessage> {
        val messages = mutableListOf<ChatMessage>()
        try {
            var currentMessage: ChatMessage? = null
            database.run {
                val query = ChatMessage.FACTORY.byThreadId(threadId)
                readableDatabase.rawQuery(query.sql, query.args).use {
                    if (it.moveToFirst()) {
                        currentMessage = ChatMessage.fromChatMessagesWithData(ChatMessage.ChatMessageWithData.MAPPER.map(it), emojiParser)
                        while (it.moveToNext()) {
                            val chatMessageWithData = ChatMessage.ChatMessageWithData.MAPPER.map(it)
                            if (chatMessageWithData.CHAT_MESSAGE().id() == currentMessage?.id()) {
                                currentMessage?.addData(chatMessageWithData, emojiParser)
                            } else {
                                messages.add(currentMessage!!)
                                currentMessage = ChatMessage.fromChatMessagesWithData(chatMessageWithData, emojiParser)
                            }
                        }
                        messages.add(currentMessage!!)
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.error(e)
        }
        return messages
    }

    fun hasMessages(threadId: String): Boolean {
        try {
            database.run {
                // With a limit of one, at most one row is fetched, and moveToFirst is true exactly
                // when the thread has any row.
                val query = ChatMessage.FACTORY.byThreadWithLimit(threadId, 1)
                readableDatabase.rawQuery(query.sql, query.args).use {
                    return it.moveToFirst()
                }
            }
        } catch (e: Throwable) {
            Logger.error(e)
        }
        return false
    }

    fun markMessageDeleted(id: String) {
        try {
            ChatMessage2.MarkDeletedStatement(database.writableDatabase).apply {
                bind(id)
                statement.executeUpdateDelete()
            }
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }

    /**
     * The statement binds threadId first and ownerId second, the reverse of this method's
     * parameter order.
     */
    fun deleteOwnerMessages(ownerId: String, threadId: String) {
        try {
            ChatMessage2.DeleteByThreadOwnerStatement(database.writableDatabase).apply {
                bind(threadId, ownerId)
                statement.executeUpdateDelete()
            }
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }

    fun isMessageInThread(id: String, threadId: String): Boolean {
        try {
            database.run {
                val query = ChatMessage.FACTORY.byThreadAndMessageId(threadId, id)
                readableDatabase.rawQuery(query.sql, query.args).use {
                    // A match is reported as soon as the cursor has a first row. The row's
                    // contents are not read.
                    return it.moveToFirst()
                }
            }
        } catch (e: Throwable) {
            Logger.error(e)
        }
        return false
    }

    /**
     * Rewrites only the emoji reactions of an existing message. It deletes all its reaction rows,
     * then re-inserts the current list if the message row is found. For a message that is not
     * stored, its reactions are deleted and nothing is inserted.
     */
    fun saveMessage(chatMessage: ChatMessage) {
        database.newTransaction().apply {
            try {
                EmojiChatMessage.DeleteEmojiStatement(database.writableDatabase).apply {
                    bindChatMessageId(chatMessage.id())
                    statement.executeUpdateDelete()
                }
                //check if chatMessage exists
                if (getMessage(chatMessage.id()) != null) {
                    // The list index is stored with each reaction, so the order of emojicons is
                    // kept. insertMessage writes reactions in the same layout.
                    chatMessage.emojicons.forEachIndexed { index, displayEmoji ->
                        EmojiChatMessage.InsertEmojiStatement(database.writableDatabase).apply {
                            bindValues(index, displayEmoji.emojiKey?.shortName ?: "", displayEmoji.count, displayEmoji.userReacted, chatMessage.id())
                            statement.executeInsert()
                        }
                    }
                }

                // Reached only if every statement above succeeded. end() then commits, and without
                // this call end() rolls the whole block back.
                markSuccessful()
            } catch (ex: Throwable) {
                Logger.error(ex)
            } finally {
                // Runs in finally, so the transaction is closed on both success and failure.
                this.end()
            }
        }
    }

    /**
     * One database handle is shared by all inserts. The first failure stops the loop, skips markSuccessful(),
     * and is logged. An empty list reaches markSuccessful() with nothing written.
     */
    fun saveMessages(chatMessages: List<ChatMessage>) {
        database.newTransaction().apply {
            try {
                val db = database.writableDatabase

                for (message in chatMessages) {
                    insertMessage(message, db)
                }
                markSuccessful()
            } catch (ex: Throwable) {
                Logger.error(ex)
            } finally {
                this.end()
            }
        }
    }

    /**
     * Any failure in insertMessage also rolls back the post and emoji rows written before it.
     */
    fun saveSingleMessage(chatMessage: ChatMessage) {
        database.newTransaction().apply {
            try {
                insertMessage(chatMessage, database.writableDatabase)
                markSuccessful()
            } catch (ex: Throwable) {
                Logger.error(ex)
            } finally {
                this.end()
            }
        }
    }

    /**
     * Has no try/catch of its own. Exceptions propagate to the caller's transaction, which decides
     * whether to commit. The post is written before the message row, which stores the post's id.
     */
    private fun insertMessage(message: ChatMessage, db: SQLiteDatabase) {
        message.post?.let {
            postDataSource.insertPost(it, db, false)
        }
        ChatMessage2.InsertStatement(db, ChatMessage.FACTORY).apply {
            // Binds 40 values positionally, and their order must match the parameters of
            // InsertStatement. The post id is null when the message has no post.
            bind(message.id(),
                    message.threadId(),
                    message.expiresIn(),
                    message.expiresDate(),
                    message.post?.id(),
                    message.ownerId(),
                    message.ownerName(),
                    message.ownerAvatar(),
                    message.failed(),
                    message.local(),
                    message.deleted(),
                    message.canForward(),
                    message.canShare(),
                    message.currentUserMessage(),
                    message.createdAt(),
                    message.editedAt(),
                    message.textPlain(),
                    message.eventType(),
                    message.callWithVideo(),
                    message.callDuration(),
                    message.attachmentType(),
                    message.contentFeature(),
                    message.attachmentId(),
                    message.attachmentName(),
                    message.attachmentUrl(),
                    message.attachmentWebUrl(),
                    message.attachmentWidth(),
                    message.attachmentHeight(),
                    message.attachmentHasLocalUrls(),
                    message.attachmentIsAnimated(),
                    message.documentName(),
                    message.documentExtension(),
                    message.documentSize(),
                    message.documentLongSize(),
                    message.audioDuration(),
                    message.availableResolutions(),
                    message.messageText(),
                    message.messageType(),
                    message.stickerPackage(),
                    message.stickerId())
            statement.executeInsert()
        }
        // A new compiled statement is created for each reaction, with the list index as its
        // position, matching saveMessage.
        message.emojicons.forEachIndexed { index, displayEmoji ->
            val statement = EmojiChatMessage.InsertEmojiStatement(db)
            statement.bindValues(index,
                    displayEmoji.emojiKey?.shortName ?: "",
                    displayEmoji.count,
                    displayEmoji.userReacted,
                    message.id())
            statement.statement.executeInsert()
        }
    }

    fun deleteThread(threadId: String) {
        try {
            ChatMessage2.DeleteByThreadStatement(database.writableDatabase).apply {
                bind(threadId)
                statement.executeUpdateDelete()
            }
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }

    fun deleteThreadForUser(threadId: String, userId: String) {
        try {
            // Removes rows for the thread and user through DeleteRemoteByThreadOwnerStatement,
            // binding threadId before userId.
            ChatMessage2.DeleteRemoteByThreadOwnerStatement(database.writableDatabase).apply {
                bind(threadId, userId)
                statement.executeUpdateDelete()
            }
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }

    fun updateMessageText(id: String, text: String, editedAt: Long) {
        try {
            ChatMessage2.UpdateTextPlainStatement(database.writableDatabase).apply {
                // Binds the text, then the edit time, then the id last, and this order must match
                // the statement's parameters.
                bind(text, editedAt, id)
                statement.executeUpdateDelete()
            }
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }

    /**
     * Checks across all threads. The query is limited to one row, so only existence is tested.
     */
    fun hasSecretMessages(): Boolean {
        try {
            database.run {
                val query = ChatMessage.FACTORY.secretOrPrekeyMessagesLimitOne()
                readableDatabase.rawQuery(query.sql, query.args).use {
                    return it.moveToFirst()
                }
            }
        } catch (e: Throwable) {
            Logger.error(e)
        }
        return false
    }
}
