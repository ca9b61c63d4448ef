/*
 * Defines the SQLite schema for a social feed and chat cache on Android. A single routine,
 * createTables, runs both when the database is first created and on every upgrade to schema
 * version 27, whatever the old version was. Notification tables are created only when absent, so
 * their rows survive upgrades. POST, COMMENT and REPLY are dropped and rebuilt, which discards
 * cached feed rows. CHAT_MESSAGE is the one migrated table: its rows are read into ChatMessage
 * objects, the table is rebuilt and the rows are inserted again, and any error leaves an empty
 * table instead.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.cyvovel.model.type.AttachmentType
import com.cyvovel.model.type.ChatMessageType
import com.cyvovel.model.type.ContentFeature
import com.cyvovel.sqlite.model.ChatMessage

/**
 * Opens the database named by the companion's databaseName at version 27. SQLiteOpenHelper
 * compares this number with the stored one to choose between onCreate and onUpgrade, so raising it
 * is what makes existing installs run createTables again. The name is read when the instance is
 * built, so it must hold its final value before construction.
 */
internal class SocialDatabaseHelper(
    context: Context,
    private val email: String
) : SQLiteOpenHelper(context, databaseName, null, 27) {

    companion object {
        /**
         * The constructor and deleteDatabase both read this one value. If it changes between the
         * two calls, deleteDatabase targets a different file than the one the helper opened.
         */
        private var databaseName: String? = null

        fun deleteDatabase(context: Context) {
            // Precondition: databaseName must be non-null, because `!!` throws
            // NullPointerException otherwise.
            context.deleteDatabase(databaseName!!)
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        // First creation runs the same routine as upgrades, so fresh and upgraded installs get
        // identical definitions for every table that is dropped and recreated.
        createTables(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // oldVersion and newVersion are ignored, so an upgrade from any earlier version runs the
        // full routine. SQLiteOpenHelper runs this callback inside a transaction, so all the steps
        // commit together once it returns normally.
        createTables(db)
    }

    /**
     * Statement order matters. POST is rebuilt before COMMENT, and COMMENT before REPLY, because
     * each child's foreign key names its parent's four key columns. CHAT_MESSAGE is rebuilt only
     * after its old rows have been read out.
     */
    private fun createTables(database: SQLiteDatabase) {

        // Created only when absent, so an upgrade keeps stored notifications and never alters an
        // existing table. A column added to this text reaches only databases created from scratch.
        // Flags are INTEGER 0/1 and most columns have defaults, so inserts may leave them out.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS NOTIFICATION (
    id TEXT NOT NULL PRIMARY KEY,
    notificationType TEXT NOT NULL,
    notificationContext TEXT,
    createdAt INTEGER NOT NULL DEFAULT 0,
    updatedAt INTEGER NOT NULL DEFAULT 0,
    visited INTEGER NOT NULL DEFAULT 0,
    seenRecent INTEGER NOT NULL DEFAULT 0,
    hasImageData INTEGER NOT NULL DEFAULT 0,
    imageId TEXT NOT NULL DEFAULT '',
    imageName TEXT NOT NULL DEFAULT '',
    imageUrl TEXT NOT NULL DEFAULT '',
    isImageUrlNSFW INTEGER NOT NULL DEFAULT 0,
    replyTo TEXT DEFAULT '',
    threadId TEXT DEFAULT '',
    mentionType TEXT DEFAULT '',
    hasThreadId INTEGER NOT NULL DEFAULT 0,
    messageId TEXT DEFAULT '',
    hasBirthdayData INTEGER NOT NULL DEFAULT 0,
    day INTEGER NOT NULL DEFAULT 0,
    month INTEGER NOT NULL DEFAULT 0,
    pollQuestion TEXT DEFAULT '',
    count INTEGER NOT NULL DEFAULT 0,
    firstActingUserId TEXT NOT NULL DEFAULT '',
    firstActingUserName TEXT NOT NULL DEFAULT '',
    firstActingUserAvatar TEXT NOT NULL DEFAULT '',
    actingUsersString TEXT NOT NULL DEFAULT '',
    actingUsersNamesCount INTEGER NOT NULL DEFAULT 0,
    actingUsersCount INTEGER NOT NULL DEFAULT 0,
    isFirstActingUserAvatarNSFW INTEGER NOT NULL DEFAULT 0,
    eventId TEXT NOT NULL DEFAULT '',
    eventName TEXT NOT NULL DEFAULT '',
    eventPreviewImage TEXT NOT NULL DEFAULT '',
    eventIsPrivate INTEGER NOT NULL DEFAULT 0,
    eventAvatar TEXT NOT NULL DEFAULT '',
    isEventAvatarNSFW INTEGER NOT NULL DEFAULT 0,
    eventReminderEta INTEGER NOT NULL DEFAULT 0,
    pageId TEXT NOT NULL DEFAULT '',
    pageName TEXT NOT NULL DEFAULT '',
    pageProfilePhoto TEXT NOT NULL DEFAULT '',
    hasCommentData INTEGER NOT NULL DEFAULT 0,
    commentId TEXT NOT NULL DEFAULT '',
    commentSnippet TEXT NOT NULL DEFAULT '',
    hasPostData INTEGER NOT NULL DEFAULT 0,
    postId TEXT NOT NULL DEFAULT '',
    postAuthorId TEXT NOT NULL DEFAULT '',
    postAuthorName TEXT NOT NULL DEFAULT '',
    postSnippet TEXT NOT NULL DEFAULT '',
    groupName TEXT NOT NULL DEFAULT '',
    groupColor INTEGER NOT NULL DEFAULT 0,
    groupId TEXT NOT NULL DEFAULT '',
    groupAvatar TEXT NOT NULL DEFAULT ''
)"""
        )

        // The composite key allows one row per notification and emoji pair: inserting the same
        // emoji twice for one notification conflicts instead of adding a row. When the connection
        // enforces foreign keys, deleting a notification removes its emoji counts through the
        // cascade.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS EMOJI_NOTIFICATION (
    notificationId TEXT NOT NULL,
    emoji TEXT NOT NULL DEFAULT '',
    emojiCount INTEGER NOT NULL,
    PRIMARY KEY(notificationId, emoji),
    FOREIGN KEY(notificationId) REFERENCES NOTIFICATION(id) ON DELETE CASCADE
)"""
        )

        // The key (key, chatMessageId) allows at most one row per key for each message. SQLite
        // accepts a foreign key to CHAT_MESSAGE even before that table exists, and checks it only
        // when rows change. With foreign keys enforced, the implicit delete done by dropping
        // CHAT_MESSAGE below cascades into this table.
        database.execSQL(
            """CREATE TABLE EMOJI_CHAT_MESSAGE (
    position INTEGER NOT NULL,
    key TEXT NOT NULL,
    count INTEGER NOT NULL default 0,
    userReacted INTEGER NOT NULL default 0,
    chatMessageId TEXT NOT NULL REFERENCES CHAT_MESSAGE(id) ON DELETE CASCADE,
    PRIMARY KEY(key, chatMessageId)
)"""
        )

        // Dropped unconditionally, so every create or upgrade empties the cached feed.
        database.execSQL(dropTable("POST"))
        // The four-column key lets one post id be stored once per feed context. Example: post p1
        // loaded in the main feed, in a profile, and as the referenced post of a repost gives rows
        // (p1,0,'',0), (p1,1,'',0) and (p1,0,'',1), which don't collide. COMMENT's composite
        // foreign key needs exactly this primary key on the parent to be valid.
        database.execSQL(
            """CREATE TABLE POST (
    -- general entity fields
    id TEXT NOT NULL,
    wrapperId TEXT,
    chatThreadId TEXT,
    localCreatedAt INTEGER NOT NULL,

    -- common feed fields
    publicPost  INTEGER NOT NULL,
    groupId TEXT NOT NULL,

    groupName TEXT,
    groupColor INTEGER NOT NULL,

    eventId TEXT,
    pageId TEXT,
    pageIsVerified INTEGER NOT NULL,
    pageName TEXT,
    postedByPage INTEGER NOT NULL,
    hasEventData INTEGER NOT NULL,
    ownerId TEXT NOT NULL DEFAULT '',
    ownerName TEXT NOT NULL DEFAULT '',
    ownerAvatar TEXT NOT NULL DEFAULT '',
    isNSFWAvatar INTEGER NOT NULL,
    local INTEGER NOT NULL,
    pending INTEGER NOT NULL,
    attachmentHasLocalUrls INTEGER NOT NULL,
    canRemove INTEGER NOT NULL,
    canEdit INTEGER NOT NULL,
    currentUserPost INTEGER NOT NULL,
    createdAt INTEGER NOT NULL,
    editedAt INTEGER NOT NULL,
    textPlain TEXT NOT NULL,

    -- link
    linkUrl TEXT,
    linkTitle TEXT,
    linkDescription TEXT,
    linkThumbnail TEXT,
    linkThumbnailWidth INTEGER NOT NULL,
    linkThumbnailHeight INTEGER NOT NULL,
    hasLink INTEGER NOT NULL,
    linkThumbnailExists INTEGER NOT NULL,

    -- photos
    hasPhoto INTEGER NOT NULL,
    singlePostOnlyEntity INTEGER NOT NULL DEFAULT 0,

    -- text fields
    albumName TEXT,

    -- boolean fields
    isFeatured INTEGER NOT NULL,
    canReshare   INTEGER NOT NULL,
    canRepost   INTEGER NOT NULL,
    canComment INTEGER NOT NULL,
    canFeature INTEGER NOT NULL,
    canEmojify INTEGER NOT NULL,
    canDownload INTEGER NOT NULL,
    follows       INTEGER NOT NULL,
    isContextMode INTEGER NOT NULL,
    textExpanded INTEGER NOT NULL,

    -- integer fields
    commentsCount INTEGER NOT NULL,
    mediasCount   INTEGER NOT NULL,
    sharesCount INTEGER NOT NULL,

    -- album preview
    albumPreviewName TEXT,
    albumPreviewCount INTEGER NOT NULL,
    albumPreviewImage TEXT,

    -- event fields
    eventName TEXT,
    eventDescription TEXT,
    eventLocation TEXT,
    eventImageUrl TEXT,
    eventTime TEXT,
    eventParticipationType TEXT,
    eventIsAllDay  INTEGER NOT NULL,
    eventIsPrivate INTEGER NOT NULL,
    eventStartDate INTEGER NOT NULL,
    eventEndDate INTEGER NOT NULL,

    -- poll fields
    pollQuestion TEXT,
    pollClosed INTEGER NOT NULL,
    pollVoted  INTEGER NOT NULL,
    pollContainsImageOptions INTEGER NOT NULL,
    pollExpanded             INTEGER NOT NULL,
    pollEndDate INTEGER NOT NULL,
    pollVotes   INTEGER NOT NULL,

    -- sticker
    stickerPackage TEXT,
    stickerId TEXT,

    refId TEXT,
    refRemoved INTEGER NOT NULL,

    -- defines feed context, if posts were loaded for profile we shouldn't show them in group feed or timeline,
    -- to prevent case when instead of progress there will be visible user profile posts
    inProfile INTEGER NOT NULL DEFAULT 0,

    -- defines feed context, if posts were loaded for hashTag we shouldn't show them in group feed or timeline,
    -- to prevent cases when instead of progress there will be visible hashTag posts, and on refresh hashTag post will replace main/group feed posts
    hashTag TEXT NOT NULL DEFAULT '',

    -- we need separate original post and refPost from the same feed.
    -- to prevent case when ref post returns in select not only by left join entity
    isRefpost INTEGER NOT NULL DEFAULT 0,
    PRIMARY KEY(id, inProfile, hashTag, isRefpost)
)"""
        )

        // Rebuilt after POST because its foreign key refers to POST's key columns.
        database.execSQL(dropTable("COMMENT"))
        // A comment copies its post's context columns alongside postId, so it belongs to exactly
        // one POST row and cascades only with that row. Example: a comment on p1 seen in a profile
        // stores inProfile 1 and is removed only when (p1,1,'',0) is deleted. The same comment id
        // may exist once per context.
        database.execSQL(
            """CREATE TABLE COMMENT(
     -- general entity fields
    id TEXT NOT NULL,
    inProfile  INTEGER NOT NULL default 0,
    hashTag TEXT NOT NULL default '',
    postId TEXT NOT NULL ,
    repliesCount INTEGER NOT NULL,
    postedByPage INTEGER NOT NULL,
    textExpanded INTEGER NOT NULL,

    -- common feed fields
    groupId TEXT NOT NULL,
    pageId TEXT,
    pageIsVerified INTEGER NOT NULL,
    eventId TEXT,
    ownerId TEXT NOT NULL DEFAULT '',
    ownerName TEXT NOT NULL DEFAULT '',
    ownerAvatar TEXT NOT NULL DEFAULT '',
    isNSFWAvatar INTEGER NOT NULL,
    local INTEGER NOT NULL,
    pending INTEGER NOT NULL,
    canEmojify INTEGER NOT NULL,
    attachmentHasLocalUrls INTEGER NOT NULL,
    canRemove INTEGER NOT NULL,
    canEdit INTEGER NOT NULL,
    follows INTEGER NOT NULL,
    currentUserPost INTEGER NOT NULL,
    createdAt INTEGER NOT NULL,
    editedAt INTEGER NOT NULL,
    textPlain TEXT,
    photoId TEXT,
    photoName TEXT,
    photoMime TEXT,
    photoUrl TEXT,
    photoHeight INTEGER NOT NULL,
    photoWidth INTEGER NOT NULL,
    photoIsAnimated INTEGER NOT NULL,
    hasPhoto INTEGER NOT NULL,
    audioUrl TEXT,
    audioDuration TEXT,
    hasAudio INTEGER NOT NULL,
    linkUrl TEXT,
    linkTitle TEXT,
    linkDescription TEXT,
    linkThumbnail TEXT,
    hasLink INTEGER NOT NULL,
    linkThumbnailExists INTEGER NOT NULL,

    -- sticker
    stickerPackage TEXT,
    stickerId TEXT,

     -- document fields
    documentName TEXT,
    documentExtension TEXT,
    documentUrl TEXT,
    documentWebUrl TEXT,
    documentSize TEXT,
    documentLongSize INTEGER NOT NULL,
    isRefpost INTEGER NOT NULL default 0,
    PRIMARY KEY(id, inProfile, hashTag, isRefpost),
    FOREIGN KEY(postId, inProfile, hashTag, isRefpost) references POST(id, inProfile, hashTag, isRefpost) ON DELETE CASCADE
)"""
        )

        // Rebuilt after COMMENT because its foreign key names COMMENT's four-column key.
        database.execSQL(dropTable("REPLY"))
        // postId here is not part of any key, so a reply is removed only through its comment's
        // cascade. Unlike in COMMENT, isRefpost has no default, so every insert must supply it.
        database.execSQL(
            """CREATE TABLE REPLY (
    -- general entity fields
    id        TEXT NOT NULL,
    inProfile  INTEGER NOT NULL default 0,
    hashTag  TEXT NOT NULL default '',
    commentId TEXT NOT NULL,
    postId    TEXT NOT NULL,
    postedByPage INTEGER NOT NULL,
    textExpanded INTEGER NOT NULL,

    -- common feed fields
    groupId   TEXT NOT NULL,
    pageId TEXT,
    pageIsVerified INTEGER NOT NULL,
    eventId TEXT,
    ownerId TEXT NOT NULL DEFAULT '',
    ownerName TEXT NOT NULL DEFAULT '',
    ownerAvatar TEXT NOT NULL DEFAULT '',
    isNSFWAvatar INTEGER NOT NULL,
    local INTEGER NOT NULL,
    pending INTEGER NOT NULL,
    canEmojify INTEGER NOT NULL,
    attachmentHasLocalUrls INTEGER NOT NULL,
    canRemove INTEGER NOT NULL,
    canEdit INTEGER NOT NULL,
    currentUserPost INTEGER NOT NULL,
    createdAt INTEGER NOT NULL,
    editedAt INTEGER NOT NULL,
    textPlain TEXT,
    photoId TEXT,
    photoName TEXT,
    photoMime TEXT,
    photoUrl TEXT,
    photoHeight INTEGER NOT NULL,
    photoWidth INTEGER NOT NULL,
    photoIsAnimated INTEGER NOT NULL,
    hasPhoto INTEGER NOT NULL,
    audioUrl TEXT,
    audioDuration TEXT,
    hasAudio INTEGER NOT NULL,
    linkUrl TEXT,
    linkTitle TEXT,
    linkDescription TEXT,
    linkThumbnail TEXT,
    hasLink INTEGER NOT NULL,
    linkThumbnailExists INTEGER NOT NULL,

    -- sticker
    stickerPackage TEXT,
    stickerId TEXT,

     -- document fields
    documentName TEXT,
    documentExtension TEXT,
    documentUrl TEXT,
    documentWebUrl TEXT,
    documentSize TEXT,
    documentLongSize INTEGER NOT NULL,

    isRefpost INTEGER NOT NULL,
    PRIMARY KEY(id, inProfile, hashTag, isRefpost),
    FOREIGN KEY(commentId, inProfile, hashTag, isRefpost) references COMMENT(id, inProfile, hashTag, isRefpost) ON DELETE CASCADE
)"""
        )
        // Existing chat messages are read, the table is recreated and they are written back;
        // on any failure the table is recreated empty.
        try {
            // The factory's query runs directly on the database handed to this callback.
            // SQLiteOpenHelper does not allow getReadableDatabase or getWritableDatabase to be
            // called while onCreate or onUpgrade is running.
            val query = ChatMessage.FACTORY.selectAll()
            // Holds every message in memory while the table is rebuilt. Once the old table is
            // dropped, this list is the only copy.
            val chatMessages = ArrayList<ChatMessage>()
            // use closes the cursor even when a row throws, before control reaches the catch.
            database.rawQuery(query.sql, query.args).use {
                // Walks every row in the order the query returns them.
                while (it.moveToNext()) {
                    // `!!` on id, threadId, attachmentType, contentFeature and messageType throws
                    // on a null value. ContentFeature.valueOf and ChatMessageType.EnumType.valueOf
                    // throw IllegalArgumentException for a name with no matching constant. Either
                    // failure ends the loop and jumps to the catch, so one bad row discards every
                    // message. Null owner fields become "" to fit the NOT NULL DEFAULT '' columns.
                    chatMessages.add(ChatMessage.FACTORY.creator.run {
                        // Arguments follow the new table's column order. Empty strings are passed
                        // where availableResolutions falls after audioDuration and where
                        // stickerPackage and stickerId fall at the end, so none of those three
                        // columns is read from the old rows.
                        create(
                            CursorHelper.getString(it, "id")!!,
                            CursorHelper.getString(it, "threadId")!!,
                            CursorHelper.getLong(it, "expiresIn"),
                            CursorHelper.getLong(it, "expiresDate"),
                            CursorHelper.getString(it, "postId"),
                            CursorHelper.getString(it, "ownerId") ?: "",
                            CursorHelper.getString(it, "ownerName") ?: "",
                            CursorHelper.getString(it, "ownerAvatar") ?: "",
                            CursorHelper.getBoolean(it, "failed"),
                            CursorHelper.getBoolean(it, "local"),
                            CursorHelper.getBoolean(it, "deleted"),
                            CursorHelper.getBoolean(it, "canForward"),
                            CursorHelper.getBoolean(it, "canShare"),
                            CursorHelper.getBoolean(it, "currentUserMessage"),
                            CursorHelper.getLong(it, "createdAt"),
                            CursorHelper.getLong(it, "editedAt"),
                            CursorHelper.getString(it, "textPlain"),
                            CursorHelper.getString(it, "eventType"),
                            CursorHelper.getBoolean(it, "callWithVideo"),
                            CursorHelper.getInt(it, "callDuration"),
                            AttachmentType.getEnum(
                                CursorHelper.getString(it, "attachmentType")!!
                            ),
                            ContentFeature.valueOf(
                                CursorHelper.getString(it, "contentFeature")!!
                            ),
                            CursorHelper.getString(it, "attachmentId"),
                            CursorHelper.getString(it, "attachmentName"),
                            CursorHelper.getString(it, "attachmentUrl"),
                            CursorHelper.getString(it, "attachmentWebUrl"),
                            CursorHelper.getInt(it, "attachmentWidth"),
                            CursorHelper.getInt(it, "attachmentHeight"),
                            CursorHelper.getBoolean(it, "attachmentHasLocalUrls"),
                            CursorHelper.getBoolean(it, "attachmentIsAnimated"),
                            CursorHelper.getString(it, "documentName"),
                            CursorHelper.getString(it, "documentExtension"),
                            CursorHelper.getString(it, "documentSize"),
                            CursorHelper.getLong(it, "documentLongSize"),
                            CursorHelper.getString(it, "audioDuration"),
                            "",
                            CursorHelper.getString(it, "messageText"),
                            ChatMessageType.EnumType.valueOf(
                                CursorHelper.getString(it, "messageType")!!
                            ),
                            "",
                            ""
                        ) as ChatMessage
                    })
                }
            }

            // The drop comes only after reading finishes; dropping first would leave nothing to
            // migrate.
            database.execSQL(dropTable("CHAT_MESSAGE"))

            // Same definition as the one in the catch. A column change here must also be made
            // there and in the create and bind argument lists.
            database.execSQL(
                """CREATE TABLE CHAT_MESSAGE(
    id TEXT NOT NULL PRIMARY KEY,
    threadId TEXT NOT NULL,
    expiresIn INTEGER NOT NULL,
    expiresDate INTEGER NOT NULL,
    postId TEXT,
    ownerId TEXT NOT NULL DEFAULT '',
    ownerName TEXT NOT NULL DEFAULT '',
    ownerAvatar TEXT NOT NULL DEFAULT '',
    failed INTEGER NOT NULL,
    local INTEGER NOT NULL,
    deleted INTEGER NOT NULL,
    canForward INTEGER NOT NULL,
    canShare INTEGER NOT NULL,
    currentUserMessage INTEGER NOT NULL,
    createdAt INTEGER NOT NULL,
    editedAt INTEGER NOT NULL,
    textPlain TEXT,

    -- call fields
    eventType TEXT,
    callWithVideo INTEGER NOT NULL,
    callDuration INTEGER NOT NULL,

    -- attachment fields
    attachmentType TEXT NOT NULL,
    contentFeature TEXT NOT NULL,
    attachmentId   TEXT,
    attachmentName TEXT,
    attachmentUrl TEXT,
    attachmentWebUrl TEXT,
    attachmentWidth INTEGER NOT NULL,
    attachmentHeight INTEGER NOT NULL,
    attachmentHasLocalUrls INTEGER NOT NULL,
    attachmentIsAnimated INTEGER NOT NULL,

    -- document fields
    documentName TEXT,
    documentExtension TEXT,
    documentSize TEXT,
    documentLongSize INTEGER NOT NULL,

    -- audio fields
    audioDuration TEXT,

    -- video fields
    availableResolutions TEXT,

    -- secret message field
    messageText TEXT,
    messageType TEXT NOT NULL,

    -- sticker
    stickerPackage TEXT,
    stickerId TEXT
)"""
            )

            // Rows are written back one at a time in the order they were read.
            for (value in chatMessages) {
                // A new InsertMessage, with its own compiled statement, is built for each message,
                // bound to the same database as the rest of the migration.
                val insertMessage = ChatMessageModel.InsertMessage(database, ChatMessage.FACTORY)
                // Values go in column order. value.post?.id() gives null for a message without a
                // post, which postId allows. The empty string sits in the availableResolutions
                // position, so that column becomes "" rather than NULL.
                insertMessage.bind(
                    value.id(),
                    value.threadId(),
                    value.expiresIn(),
                    value.expiresDate(),
                    value.post?.id(),
                    value.ownerId(),
                    value.ownerName(),
                    value.ownerAvatar(),
                    value.failed(),
                    value.local(),
                    value.deleted(),
                    value.canForward(),
                    value.canShare(),
                    value.currentUserMessage(),
                    value.createdAt(),
                    value.editedAt(),
                    value.textPlain(),
                    value.eventType(),
                    value.callWithVideo(),
                    value.callDuration(),
                    value.attachmentType(),
                    value.contentFeature(),
                    value.attachmentId(),
                    value.attachmentName(),
                    value.attachmentUrl(),
                    value.attachmentWebUrl(),
                    value.attachmentWidth(),
                    value.attachmentHeight(),
                    value.attachmentHasLocalUrls(),
                    value.attachmentIsAnimated(),
                    value.documentName(),
                    value.documentExtension(),
                    value.documentSize(),
                    value.documentLongSize(),
                    value.audioDuration(),
                    "",
                    value.messageText(),
                    value.messageType(),
                    value.stickerPackage(),
                    value.stickerId()
                )
                // The returned row id is ignored. A constraint failure such as a NOT NULL
                // violation throws and reaches the catch, which drops the partly filled table.
                insertMessage.statement.executeInsert()
            }
        } catch (e: Throwable) {
            // The error is logged and swallowed. The callback then returns normally, so
            // SQLiteOpenHelper commits and records version 27 with an empty CHAT_MESSAGE.
            Logger.error(e)

            // Dropping here clears whatever the try left behind: the old table if reading failed,
            // or a partly refilled new one if an insert failed. It also covers a try that stopped
            // before its own CREATE ran, so a table still exists afterwards.
            database.execSQL(dropTable("CHAT_MESSAGE"))
            // Must stay identical to the definition inside the try, or the schema would depend on
            // which branch ran.
            database.execSQL(
                """CREATE TABLE CHAT_MESSAGE(
    id TEXT NOT NULL PRIMARY KEY,
    threadId TEXT NOT NULL,
    expiresIn INTEGER NOT NULL,
    expiresDate INTEGER NOT NULL,
    postId TEXT,
    ownerId TEXT NOT NULL DEFAULT '',
    ownerName TEXT NOT NULL DEFAULT '',
    ownerAvatar TEXT NOT NULL DEFAULT '',
    failed INTEGER NOT NULL,
    local INTEGER NOT NULL,
    deleted INTEGER NOT NULL,
    canForward INTEGER NOT NULL,
    canShare INTEGER NOT NULL,
    currentUserMessage INTEGER NOT NULL,
    createdAt INTEGER NOT NULL,
    editedAt INTEGER NOT NULL,
    textPlain TEXT,

    -- call fields
    eventType TEXT,
    callWithVideo INTEGER NOT NULL,
    callDuration INTEGER NOT NULL,

    -- attachment fields
    attachmentType TEXT NOT NULL,
    contentFeature TEXT NOT NULL,
    attachmentId   TEXT,
    attachmentName TEXT,
    attachmentUrl TEXT,
    attachmentWebUrl TEXT,
    attachmentWidth INTEGER NOT NULL,
    attachmentHeight INTEGER NOT NULL,
    attachmentHasLocalUrls INTEGER NOT NULL,
    attachmentIsAnimated INTEGER NOT NULL,

    -- document fields
    documentName TEXT,
    documentExtension TEXT,
    documentSize TEXT,
    documentLongSize INTEGER NOT NULL,

    -- audio fields
    audioDuration TEXT,

    -- video fields
    availableResolutions TEXT,

    -- secret message field
    messageText TEXT,
    messageType TEXT NOT NULL,

    -- sticker
    stickerPackage TEXT,
    stickerId TEXT
)"""
            )
        }


    }

    /**
     * Replaces a view by dropping it first, because a plain CREATE VIEW fails when a view with
     * that name already exists. viewSyntax runs exactly as given, so it must be a complete CREATE
     * VIEW statement. The view it creates must be named viewName, or the next call will not drop
     * it.
     */
    private fun recreateView(db: SQLiteDatabase, viewName: String, viewSyntax: String) {
        // IF EXISTS lets the first call, made before any such view exists, succeed.
        db.execSQL("DROP VIEW IF EXISTS $viewName")
        // Runs after the drop, so a failing definition leaves no view of that name behind.
        db.execSQL(viewSyntax)
    }
}
