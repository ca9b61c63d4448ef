package unnamed

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.cyvovel.model.type.AttachmentType
import com.cyvovel.model.type.ChatMessageType
import com.cyvovel.model.type.ContentFeature
import com.cyvovel.sqlite.model.ChatMessage

/**
 * Subclass of the platform SQLiteOpenHelper; its createTables3 step rebuilds WRAPPER from scratch
 * and moves CHAT_MESSAGE to a new schema by reading every row into memory, recreating the table
 * and inserting the rows again.
 */
class DatabaseOpenHelper : SQLiteOpenHelper {

    companion object {
        /**
         * Kept in the companion object, so one value is shared by every instance of this helper;
         * reading it before it is assigned throws UninitializedPropertyAccessException.
         */
        private lateinit var dbName: String
    }

    /**
     * The order matters: WRAPPER is reset first and always ends up empty. CHAT_MESSAGE rows are
     * all read before the table is dropped, and are written back only after it is recreated.
     * Either path leaves CHAT_MESSAGE with the schema built at the recreate steps.
     */
    private fun createTables3(db: SQLiteDatabase) {
        // Dropping first means the IF NOT EXISTS in the next statement always creates a fresh
        // table, so any WRAPPER rows are discarded rather than kept under an old layout.
        db.execSQL(dropTable("WRAPPER"))
        // Text columns name and the two avatars default to '' when an insert omits them; roleEnum
        // is the only nullable column besides none other, and id is the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS WRAPPER (\n    id TEXT NOT NULL PRIMARY KEY,\n    type TEXT NOT NULL,\n    name TEXT NOT NULL DEFAULT '',\n    coverAvatar TEXT NOT NULL DEFAULT '',\n    profileAvatar TEXT NOT NULL DEFAULT '',\n    color INTEGER NOT NULL,\n    postsCount INTEGER NOT NULL,\n    lastActivity INTEGER NOT NULL,\n    roleEnum TEXT,\n    opened INTEGER NOT NULL\n)")

        // Holds every old message at once, so memory use grows with the number of rows in
        // CHAT_MESSAGE.
        val copy = mutableListOf<ChatMessage>()

        // Any failure while copying drops and recreates CHAT_MESSAGE empty
        try {
            val query = ChatMessage.FACTORY.selectAll()
            // The !! turns a null cursor into a NullPointerException, which the catch below
            // handles. use closes the cursor even when a row throws partway through the loop.
            db.rawQuery(query.sql, query.args)!!.use { cursor ->
                val creator = ChatMessage.FACTORY.creator
                while (cursor.moveToNext()) {
                    // Five columns are required: id, threadId, attachmentType, contentFeature and
                    // messageType. A null in any of them throws. An unknown name passed to
                    // ContentFeature.valueOf or ChatMessageType.EnumType.valueOf throws
                    // IllegalArgumentException. For example, one row with a null messageType sends
                    // the whole method to the catch, and every message is lost, including rows
                    // already copied. Null ownerId, ownerName and ownerAvatar become "" so they
                    // fit the NOT NULL DEFAULT '' columns.
                    val oldMessage = creator.create(
                        CursorUtils.getString(cursor, "id") ?: throw NullPointerException(),
                        CursorUtils.getString(cursor, "threadId") ?: throw NullPointerException(),
                        CursorUtils.getLong(cursor, "expiresIn"),
                        CursorUtils.getLong(cursor, "expiresDate"),
                        CursorUtils.getString(cursor, "postId"),
                        CursorUtils.getString(cursor, "ownerId") ?: "",
                        CursorUtils.getString(cursor, "ownerName") ?: "",
                        CursorUtils.getString(cursor, "ownerAvatar") ?: "",
                        CursorUtils.getBoolean(cursor, "failed"),
                        CursorUtils.getBoolean(cursor, "local"),
                        CursorUtils.getBoolean(cursor, "deleted"),
                        CursorUtils.getBoolean(cursor, "canForward"),
                        CursorUtils.getBoolean(cursor, "canShare"),
                        CursorUtils.getBoolean(cursor, "currentUserMessage"),
                        CursorUtils.getLong(cursor, "createdAt"),
                        CursorUtils.getLong(cursor, "editedAt"),
                        CursorUtils.getString(cursor, "textPlain"),
                        CursorUtils.getString(cursor, "eventType"),
                        CursorUtils.getBoolean(cursor, "callWithVideo"),
                        CursorUtils.getInt(cursor, "callDuration"),
                        AttachmentType.getEnum(
                            CursorUtils.getString(cursor, "attachmentType") ?: throw NullPointerException()
                        ),
                        ContentFeature.valueOf(CursorUtils.getString(cursor, "contentFeature") ?: throw NullPointerException()),
                        CursorUtils.getString(cursor, "attachmentId"),
                        CursorUtils.getString(cursor, "attachmentName"),
                        CursorUtils.getString(cursor, "attachmentUrl"),
                        CursorUtils.getString(cursor, "attachmentWebUrl"),
                        CursorUtils.getInt(cursor, "attachmentWidth"),
                        CursorUtils.getInt(cursor, "attachmentHeight"),
                        CursorUtils.getBoolean(cursor, "attachmentHasLocalUrls"),
                        CursorUtils.getBoolean(cursor, "attachmentIsAnimated"),
                        CursorUtils.getString(cursor, "documentName"),
                        CursorUtils.getString(cursor, "documentExtension"),
                        CursorUtils.getString(cursor, "documentSize"),
                        CursorUtils.getLong(cursor, "documentLongSize"),
                        CursorUtils.getString(cursor, "audioDuration"),
                        "", // availableResolutions
                        CursorUtils.getString(cursor, "messageText"),
                        ChatMessageType.EnumType.valueOf(CursorUtils.getString(cursor, "messageType") ?: throw NullPointerException()),
                        "", // stickerPackage
                        "" // stickerId
                    )
                    // A result that is not a ChatMessage throws ClassCastException here, which
                    // also ends in the catch.
                    copy.add(oldMessage as ChatMessage)
                }
            }

            // Reached only when every row was read; the drop and the CREATE below must stay in
            // this order because CREATE TABLE here has no IF NOT EXISTS.
            db.execSQL(dropTable("CHAT_MESSAGE"))
            // This DDL must stay identical to the one in the catch block, so that success and
            // failure leave the same table shape.
            db.execSQL("CREATE TABLE CHAT_MESSAGE(\n    id TEXT NOT NULL PRIMARY KEY,\n    threadId TEXT NOT NULL,\n    expiresIn INTEGER NOT NULL,\n    expiresDate INTEGER NOT NULL,\n    postId TEXT,\n    ownerId TEXT NOT NULL DEFAULT '',\n    ownerName TEXT NOT NULL DEFAULT '',\n    ownerAvatar TEXT NOT NULL DEFAULT '',\n    failed INTEGER NOT NULL,\n    local INTEGER NOT NULL,\n    deleted INTEGER NOT NULL,\n    canForward INTEGER NOT NULL,\n    canShare INTEGER NOT NULL,\n    currentUserMessage INTEGER NOT NULL,\n    createdAt INTEGER NOT NULL,\n    editedAt INTEGER NOT NULL,\n    textPlain TEXT,\n\n    -- call fields\n    eventType TEXT,\n    callWithVideo INTEGER NOT NULL,\n    callDuration INTEGER NOT NULL,\n\n    -- attachment fields\n    attachmentType TEXT NOT NULL,\n    contentFeature TEXT NOT NULL,\n    attachmentId   TEXT,\n    attachmentName TEXT,\n    attachmentUrl TEXT,\n    attachmentWebUrl TEXT,\n    attachmentWidth INTEGER NOT NULL,\n    attachmentHeight INTEGER NOT NULL,\n    attachmentHasLocalUrls INTEGER NOT NULL,\n    attachmentIsAnimated INTEGER NOT NULL,\n\n    -- document fields\n    documentName TEXT,\n    documentExtension TEXT,\n    documentSize TEXT,\n    documentLongSize INTEGER NOT NULL,\n\n    -- audio fields\n    audioDuration TEXT,\n\n    -- video fields\n    availableResolutions TEXT,\n\n    -- secret message field\n    messageText TEXT,\n    messageType TEXT NOT NULL,\n\n    -- sticker\n    stickerPackage TEXT,\n    stickerId TEXT\n)")

            // A new InsertStatement is built for each message; if any insert fails, the catch
            // drops the table again and rows inserted before the failure are discarded too.
            copy.forEach { oldMessage ->
                val insertStatement = ChatMessageEntity.InsertStatement(db, ChatMessage.FACTORY)
                // Arguments are bound by position, so their order must match the column order of
                // the insert statement. A message without a post yields a null postId, which that
                // column allows. availableResolutions is written as "". The sticker values come
                // back from the object that was created with empty strings.
                insertStatement.bind(
                    oldMessage.id(),
                    oldMessage.threadId(),
                    oldMessage.expiresIn(),
                    oldMessage.expiresDate(),
                    oldMessage.post?.id(),
                    oldMessage.ownerId(),
                    oldMessage.ownerName(),
                    oldMessage.ownerAvatar(),
                    oldMessage.failed(),
                    oldMessage.local(),
                    oldMessage.deleted(),
                    oldMessage.canForward(),
                    oldMessage.canShare(),
                    oldMessage.currentUserMessage(),
                    oldMessage.createdAt(),
                    oldMessage.editedAt(),
                    oldMessage.textPlain(),
                    oldMessage.eventType(),
                    oldMessage.callWithVideo(),
                    oldMessage.callDuration(),
                    oldMessage.attachmentType(),
                    oldMessage.contentFeature(),
                    oldMessage.attachmentId(),
                    oldMessage.attachmentName(),
                    oldMessage.attachmentUrl(),
                    oldMessage.attachmentWebUrl(),
                    oldMessage.attachmentWidth(),
                    oldMessage.attachmentHeight(),
                    oldMessage.attachmentHasLocalUrls(),
                    oldMessage.attachmentIsAnimated(),
                    oldMessage.documentName(),
                    oldMessage.documentExtension(),
                    oldMessage.documentSize(),
                    oldMessage.documentLongSize(),
                    oldMessage.audioDuration(),
                    "", // availableResolutions
                    oldMessage.messageText(),
                    oldMessage.messageType(),
                    oldMessage.stickerPackage(),
                    oldMessage.stickerId()
                )

                // A constraint failure, such as a NOT NULL column receiving null, throws here and
                // is handled by the catch.
                insertStatement.program.executeInsert()
            }
        } catch (e: Throwable) {
            // Catching Throwable also covers Errors as well as exceptions, so any failure during
            // the copy is logged before the table is reset.
            ErrorLogger.log(e)
            // If this drop or the CREATE below throws, that exception is not caught here and
            // leaves the method.
            db.execSQL(dropTable("CHAT_MESSAGE"))
            db.execSQL("CREATE TABLE CHAT_MESSAGE(\n    id TEXT NOT NULL PRIMARY KEY,\n    threadId TEXT NOT NULL,\n    expiresIn INTEGER NOT NULL,\n    expiresDate INTEGER NOT NULL,\n    postId TEXT,\n    ownerId TEXT NOT NULL DEFAULT '',\n    ownerName TEXT NOT NULL DEFAULT '',\n    ownerAvatar TEXT NOT NULL DEFAULT '',\n    failed INTEGER NOT NULL,\n    local INTEGER NOT NULL,\n    deleted INTEGER NOT NULL,\n    canForward INTEGER NOT NULL,\n    canShare INTEGER NOT NULL,\n    currentUserMessage INTEGER NOT NULL,\n    createdAt INTEGER NOT NULL,\n    editedAt INTEGER NOT NULL,\n    textPlain TEXT,\n\n    -- call fields\n    eventType TEXT,\n    callWithVideo INTEGER NOT NULL,\n    callDuration INTEGER NOT NULL,\n\n    -- attachment fields\n    attachmentType TEXT NOT NULL,\n    contentFeature TEXT NOT NULL,\n    attachmentId   TEXT,\n    attachmentName TEXT,\n    attachmentUrl TEXT,\n    attachmentWebUrl TEXT,\n    attachmentWidth INTEGER NOT NULL,\n    attachmentHeight INTEGER NOT NULL,\n    attachmentHasLocalUrls INTEGER NOT NULL,\n    attachmentIsAnimated INTEGER NOT NULL,\n\n    -- document fields\n    documentName TEXT,\n    documentExtension TEXT,\n    documentSize TEXT,\n    documentLongSize INTEGER NOT NULL,\n\n    -- audio fields\n    audioDuration TEXT,\n\n    -- video fields\n    availableResolutions TEXT,\n\n    -- secret message field\n    messageText TEXT,\n    messageType TEXT NOT NULL,\n\n    -- sticker\n    stickerPackage TEXT,\n    stickerId TEXT\n)")
        }
    }
}
