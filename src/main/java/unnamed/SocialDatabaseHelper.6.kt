/*
 * Builds and migrates the local SQLite schema for groups, wrappers, chat messages and feed posts
 * with their comments, replies, documents and poll options, along with the joined views that read
 * them back. Creation and upgrade share one path: onCreate hands onUpgrade an old version of 0,
 * and onUpgrade climbs a ladder of version thresholds. Each block whose threshold is above the
 * stored version runs, in ascending order. The views read the tables built in earlier steps, so
 * the order of the steps matters. After the versioned steps, four views are passed to recreateView
 * on every run, whatever the old version.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * SQLiteOpenHelper subclass that owns the social schema. Creation runs the upgrade path from version 0,
 * and it builds tables and views step by step as the stored version rises.
 */
class SocialDatabaseHelper : SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper calls this when the database has no stored version. Passing 0 as oldVersion
     * makes every oldVersion < N test true, so a fresh install runs all twelve blocks from 163 up
     * to 259 and then the views. The framework runs onCreate and onUpgrade inside a transaction,
     * so a statement that throws rolls back the whole pass and leaves the stored version
     * unchanged.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        // newVersion is also given as 0, and the body of onUpgrade never reads newVersion, so only
        // oldVersion decides which blocks run.
        onUpgrade(db, 0, 0)
    }

    /**
     * Each block is guarded by oldVersion < threshold and never by newVersion, so a jump across
     * several versions runs every step in between. Example: a stored version of 250 skips the
     * blocks up to 247, runs the blocks for 253, 255 and 259, then the views. A stored version of
     * 160 runs all twelve blocks.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // The parameter is nullable in this override. With null, nothing is created or changed and
        // the method returns normally, so the caller sees no error.
        if (db == null) return
        // Runs for databases below 163, including fresh ones. The statement built by dropTable for
        // the same table name runs first, then the CREATE. IF NOT EXISTS lets the CREATE pass
        // without error when a table of that name is already present.
        if (oldVersion < 163) {
            db.execSQL(dropTable("INVITED_CONTACT"))
            // _id uses AUTOINCREMENT, so SQLite hands out ids larger than any used before in this
            // table and keeps track of them in sqlite_sequence. value and groupId are NOT NULL
            // with no default, so every insert must supply both.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS INVITED_CONTACT (
                    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    value TEXT NOT NULL,
                    groupId TEXT NOT NULL

                )
                """.trimIndent()
            )
        }
        // Runs for databases below 169. GROUP_ and WRAPPER use IF NOT EXISTS, but every table and
        // view after them uses a plain CREATE. SQLite rejects a plain CREATE when the name already
        // exists, execSQL then throws SQLException, and the pass rolls back. The statements run in
        // sequence: POST before the tables whose foreign keys name it, and the two views after the
        // tables they read.
        if (oldVersion < 169) {
            // Flags such as isPublic and canPost are INTEGER NOT NULL with no default, and SQLite
            // has no boolean type. Writers therefore store them as 0 or 1 and must give every such
            // column on insert, or the NOT NULL constraint fails. _id is TEXT, so group ids are
            // kept as strings, and inserting an existing _id conflicts with the primary key.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS GROUP_ (
                    _id TEXT NOT NULL PRIMARY KEY,
                    name TEXT,
                    lastOpenTime INTEGER NOT NULL,
                    publicUrlId TEXT,
                    descriptionPlain TEXT,
                    groupAvatar TEXT,
                    groupAccessType TEXT,
                    isPublic INTEGER NOT NULL,
                    isPublicApply INTEGER NOT NULL,
                    isConfirmed INTEGER NOT NULL,
                    isUniversal INTEGER NOT NULL,
                    showInPublicDirectory INTEGER NOT NULL,
                    groupThematicType TEXT,
                    roleEnum TEXT,
                    newPosts INTEGER NOT NULL,
                    canModify INTEGER NOT NULL,
                    canPost INTEGER NOT NULL,
                    canComment INTEGER NOT NULL,
                    canReShare INTEGER NOT NULL,
                    canInvite INTEGER NOT NULL,
                    reqModeration INTEGER NOT NULL,
                    groupColor INTEGER NOT NULL,
                    isTurnOnGroupChat INTEGER NOT NULL,
                    mandatoryQuestions INTEGER NOT NULL,
                    membersCount INTEGER NOT NULL,
                    inviterId TEXT,
                    inviterName TEXT,
                    inviterAvatarUrl TEXT,
                    applyQuestions TEXT,
                    hideAnswers INTEGER NOT NULL
                )
                """.trimIndent()
            )
            // name, coverAvatar and profileAvatar fall back to an empty string when left out.
            // color, postsCount, lastActivity and opened have no default and must be given. type
            // is required text, and roleEnum may be null.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS WRAPPER (
                    id TEXT NOT NULL PRIMARY KEY,
                    type TEXT NOT NULL,
                    name TEXT NOT NULL DEFAULT '',
                    coverAvatar TEXT NOT NULL DEFAULT '',
                    profileAvatar TEXT NOT NULL DEFAULT '',
                    color INTEGER NOT NULL,
                    postsCount INTEGER NOT NULL,
                    lastActivity INTEGER NOT NULL,
                    roleEnum TEXT,
                    opened INTEGER NOT NULL
                )
                """.trimIndent()
            )
            // Holds one row per message, keyed by id. threadId ties the message to a thread, and
            // postId, when set, ties it to a shared post that chat_message_with_data joins in. The
            // call, attachment, document, audio, video and sticker column groups share one row. A
            // message of one kind must therefore still supply values for the other kinds' NOT NULL
            // columns, such as callDuration, attachmentWidth or documentLongSize. attachmentType,
            // contentFeature and messageType are required text with no default.
            db.execSQL(
                """
                CREATE TABLE CHAT_MESSAGE(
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
                )
                """.trimIndent()
            )
            // The primary key is (id, inProfile, hashTag, isRefpost), so one server post can be
            // stored once per feed context. Example: post p1 fetched for the main feed (0, '', 0),
            // for a profile (1, '', 0), under hashtag cats (0, 'cats', 0) and as the target of a
            // reshare (0, '', 1) gives four separate rows that never overwrite each other. refId
            // names the reshared post. The views find that post as a row with the same id, a
            // non-zero isRefpost, and the same inProfile and hashTag.
            db.execSQL(
                """
                CREATE TABLE POST (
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
                )
                """.trimIndent()
            )
            // Keyed the same way as POST. Its foreign key points at the POST row with the same
            // four context values, so a comment belongs to one stored copy of a post. ON DELETE
            // CASCADE removes the comments when that POST row is deleted, and the deletion carries
            // on to REPLY. SQLite applies these actions, and rejects a comment whose parent row is
            // missing, only while foreign-key enforcement is on for the connection.
            db.execSQL(
                """
                CREATE TABLE COMMENT(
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
                )
                """.trimIndent()
            )
            // Each reply points at its parent COMMENT through the same four context values and is
            // removed when that comment is deleted. postId is stored here but is not part of any
            // foreign key. Unlike COMMENT and POST, isRefpost here is NOT NULL with no default, so
            // every insert must set it.
            db.execSQL(
                """
                CREATE TABLE REPLY (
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
                )
                """.trimIndent()
            )
            // No primary key is declared, so SQLite accepts several rows with the same id and
            // context, told apart only by their hidden rowid. The foreign key ties each document
            // to one POST copy and removes the document when that copy is deleted. A post with two
            // documents appears twice as often in posts_with_data.
            db.execSQL(
                """
                CREATE TABLE DOCUMENT(
                    id TEXT NOT NULL,
                    name TEXT NOT NULL,
                    inProfile  INTEGER NOT NULL default 0,
                    hashTag  TEXT NOT NULL default '',
                    postId TEXT NOT NULL,
                    extension TEXT NOT NULL,
                    size TEXT,
                    url TEXT,
                    webUrl TEXT,
                    longSize INTEGER NOT NULL,
                    mime TEXT NOT NULL,
                    duration TEXT,
                    isRefpost INTEGER NOT NULL default 0,
                    FOREIGN KEY(postId, inProfile, hashTag, isRefpost) references POST(id, inProfile, hashTag, isRefpost) ON DELETE CASCADE
                )
                """.trimIndent()
            )
            // The key includes position, so each post copy holds at most one option per position.
            // Inserting options 0, 1 and 2 a second time for the same post copy conflicts on the
            // key. displayingPosition is kept separately from position, and the views sort on
            // displayingPosition.
            db.execSQL(
                """
                CREATE TABLE POLL_OPTION(
                    postId TEXT NOT NULL,
                    inProfile  INTEGER NOT NULL default 0,
                    hashTag  TEXT NOT NULL default '',
                    text TEXT,
                    votes INTEGER  NOT NULL,
                    imageWidth         INTEGER NOT NULL,
                    imageHeight        INTEGER NOT NULL,
                    imagePreviewHeight INTEGER NOT NULL,
                    imageUrl TEXT,
                    imageMime TEXT,
                    position           INTEGER NOT NULL,
                    displayingPosition INTEGER NOT NULL,
                    selected INTEGER NOT NULL,
                    isRefpost INTEGER NOT NULL default 0,
                    PRIMARY KEY (postId, inProfile, position, hashTag, isRefpost),
                    FOREIGN KEY(postId, inProfile, hashTag, isRefpost) references POST(id, inProfile, hashTag, isRefpost) ON DELETE CASCADE
                )
                """.trimIndent()
            )
            // Each left join adds a row, not a column, for every match, so one post fans out into
            // many rows. Example: a post with 2 comments, 3 poll options and nothing else yields 2
            // × 3 = 6 rows. A post with no children still yields 1 row, with nulls on the joined
            // side. No WHERE clause filters ROOT_POST, so reshare copies (isRefpost non-zero) also
            // appear as roots, and _isRefpost tells them apart. The aliased ROOT_POST columns come
            // before * because * repeats names such as id across the joined tables.
            db.execSQL(
                """
                CREATE VIEW posts_with_data AS
                SELECT  ROOT_POST.groupId as group_id,
                        ROOT_POST.id as _id,
                        ROOT_POST.hasEventData as _hasEventData,
                        ROOT_POST.singlePostOnlyEntity as _singlePostOnlyEntity,
                        ROOT_POST.chatThreadId as _chatThreadId,
                        ROOT_POST.wrapperId as _wrapperId,
                        ROOT_POST.pageId as _pageId,
                        ROOT_POST.pageIsVerified as _pageIsVerified,
                        ROOT_POST.pending as _pending,
                        ROOT_POST.inProfile as _inProfile,
                        ROOT_POST.isRefpost as _isRefpost,
                        ROOT_POST.hashTag as _hashTag,
                        ROOT_POST.eventId as event_id,
                        ROOT_POST.ownerId as owner_id, * FROM POST ROOT_POST
                            left join COMMENT on COMMENT.postId = ROOT_POST.id and COMMENT.inProfile = ROOT_POST.inProfile and COMMENT.hashTag = ROOT_POST.hashTag and COMMENT.isRefpost = ROOT_POST.isRefpost
                            left join POLL_OPTION ROOT_POLL_OPTION on ROOT_POLL_OPTION.postId = ROOT_POST.id  and ROOT_POLL_OPTION.inProfile = ROOT_POST.inProfile and ROOT_POLL_OPTION.hashTag = ROOT_POST.hashTag  and ROOT_POLL_OPTION.isRefpost = ROOT_POST.isRefpost
                            left join DOCUMENT    ROOT_DOCUMENT    on ROOT_DOCUMENT.postId = ROOT_POST.id  and ROOT_DOCUMENT.inProfile = ROOT_POST.inProfile and ROOT_DOCUMENT.hashTag = ROOT_POST.hashTag           and ROOT_DOCUMENT.isRefpost = ROOT_POST.isRefpost
                            left join POST_MEDIA  ROOT_POST_MEDIA  on ROOT_POST_MEDIA.postId= ROOT_POST.id  and ROOT_POST_MEDIA.inProfile = ROOT_POST.inProfile and ROOT_POST_MEDIA.hashTag = ROOT_POST.hashTag      and ROOT_POST_MEDIA.isRefpost = ROOT_POST.isRefpost
                            left join EMOJI_POST on EMOJI_POST.postId= ROOT_POST.id  and EMOJI_POST.inProfile = ROOT_POST.inProfile and EMOJI_POST.hashTag = ROOT_POST.hashTag
                            left join EMOJI_COMMENT on EMOJI_COMMENT.commentId = COMMENT.id  and EMOJI_COMMENT.inProfile = ROOT_POST.inProfile and EMOJI_COMMENT.hashTag = ROOT_POST.hashTag and EMOJI_COMMENT.isRefpost = ROOT_POST.isRefpost
                            left join POST REF_POST on REF_POST.id = ROOT_POST.refId and REF_POST.isRefpost <> 0 and REF_POST.inProfile = ROOT_POST.inProfile and REF_POST.hashTag = ROOT_POST.hashTag
                            left join POLL_OPTION REF_POLL_OPTION on REF_POLL_OPTION.postId = REF_POST.id  and REF_POLL_OPTION.inProfile = REF_POST.inProfile and REF_POLL_OPTION.hashTag = REF_POST.hashTag     and REF_POLL_OPTION.isRefpost = REF_POST.isRefpost
                            left join DOCUMENT    REF_DOCUMENT    on REF_DOCUMENT.postId = REF_POST.id  and REF_DOCUMENT.inProfile = REF_POST.inProfile and REF_DOCUMENT.hashTag = REF_POST.hashTag              and REF_DOCUMENT.isRefpost =    REF_POST.isRefpost
                            left join POST_MEDIA  REF_POST_MEDIA  on REF_POST_MEDIA.postId= REF_POST.id  and REF_POST_MEDIA.inProfile = REF_POST.inProfile and REF_POST_MEDIA.hashTag = REF_POST.hashTag         and REF_POST_MEDIA.isRefpost =  REF_POST.isRefpost
                ORDER BY ROOT_POST.localCreatedAt DESC, ROOT_POLL_OPTION.displayingPosition, REF_POLL_OPTION.displayingPosition, COMMENT.createdAt, EMOJI_POST.position, EMOJI_COMMENT.position
                """.trimIndent()
            )
            // Gives one row per message for every joined match, newest createdAt first. id DESC
            // breaks ties between messages with the same createdAt. The shared post comes only
            // from a POST row whose isRefpost is 0, and that post's reshare target is reached
            // through refId as in posts_with_data. tread_id and message_id give fixed names to the
            // message's threadId and id, which * repeats next to POST columns of the same name.
            db.execSQL(
                """
                CREATE VIEW chat_message_with_data AS
                SELECT CHAT_MESSAGE.threadId as tread_id,
                        CHAT_MESSAGE.id as message_id,* FROM CHAT_MESSAGE
                LEFT JOIN EMOJI_CHAT_MESSAGE on CHAT_MESSAGE.id = EMOJI_CHAT_MESSAGE.chatMessageId
                LEFT JOIN POST ROOT_POST on ROOT_POST.id = CHAT_MESSAGE.postId and ROOT_POST.isRefpost = 0
                LEFT JOIN POLL_OPTION ROOT_POLL_OPTION on ROOT_POST.id = ROOT_POLL_OPTION.postId and ROOT_POLL_OPTION.inProfile = ROOT_POST.inProfile and ROOT_POLL_OPTION.hashTag = ROOT_POST.hashTag     and ROOT_POLL_OPTION.isRefpost = ROOT_POST.isRefpost
                LEFT JOIN DOCUMENT ROOT_DOCUMENT on ROOT_POST.id = ROOT_DOCUMENT.postId  and ROOT_DOCUMENT.inProfile = ROOT_POST.inProfile and ROOT_DOCUMENT.hashTag = ROOT_POST.hashTag              and ROOT_DOCUMENT.isRefpost =    ROOT_POST.isRefpost
                LEFT JOIN POST_MEDIA ROOT_POST_MEDIA on ROOT_POST_MEDIA.postId= ROOT_POST.id and ROOT_POST_MEDIA.inProfile = ROOT_POST.inProfile and ROOT_POST_MEDIA.hashTag = ROOT_POST.hashTag
                LEFT JOIN EMOJI_POST ROOT_EMOJI_POST on ROOT_EMOJI_POST.postId= ROOT_POST.id and ROOT_EMOJI_POST.inProfile = ROOT_POST.inProfile and ROOT_EMOJI_POST.hashTag = ROOT_POST.hashTag
                LEFT JOIN POST REF_POST on REF_POST.id = ROOT_POST.refId and REF_POST.isRefpost <> 0 and REF_POST.inProfile = ROOT_POST.inProfile and REF_POST.hashTag = ROOT_POST.hashTag
                LEFT JOIN POLL_OPTION REF_POLL_OPTION on REF_POLL_OPTION.postId = REF_POST.id  and REF_POLL_OPTION.inProfile = REF_POST.inProfile and REF_POLL_OPTION.hashTag = REF_POST.hashTag     and REF_POLL_OPTION.isRefpost = REF_POST.isRefpost
                LEFT JOIN DOCUMENT    REF_DOCUMENT    on REF_DOCUMENT.postId = REF_POST.id     and REF_DOCUMENT.inProfile = REF_POST.inProfile and REF_DOCUMENT.hashTag = REF_POST.hashTag              and REF_DOCUMENT.isRefpost =    REF_POST.isRefpost
                LEFT JOIN POST_MEDIA  REF_POST_MEDIA  on REF_POST_MEDIA.postId= REF_POST.id  and REF_POST_MEDIA.inProfile = REF_POST.inProfile and REF_POST_MEDIA.hashTag = REF_POST.hashTag         and REF_POST_MEDIA.isRefpost =  REF_POST.isRefpost

                ORDER BY CHAT_MESSAGE.createdAt DESC, CHAT_MESSAGE.id DESC
                """.trimIndent()
            )
        }
        // Each of the following steps hands all its work to one helper and has its own threshold.
        // A database at 212, for instance, skips createTables but runs createTables2 and every
        // later step. The helpers always run in ascending threshold order, so each one comes after
        // those with lower thresholds.
        if (oldVersion < 211) {
            createTables(db)
        }
        if (oldVersion < 213) {
            // Runs for databases below 213, which includes those that ran createTables just
            // before, because every block is tested on its own rather than as an else branch.
            createTables2(db)
        }
        if (oldVersion < 217) {
            createCommunityTables(db)
        }
        if (oldVersion < 234) {
            createPageTables(db)
        }
        if (oldVersion < 242) {
            createTables3(db)
        }
        if (oldVersion < 243) {
            createFeedTables(db)
        }
        if (oldVersion < 247) {
            createGroupTables(db)
        }
        if (oldVersion < 253) {
            createFeedTables2(db)
        }
        if (oldVersion < 255) {
            createChatThreadTable(db)
        }
        // 259 is the highest threshold in the ladder. A database already at 259 or above runs none
        // of the versioned steps and goes straight to the views below.
        if (oldVersion < 259) {
            createPostTable(db)
        }

        // From here on nothing depends on oldVersion. Each call passes a view name and its full
        // CREATE VIEW text to recreateView, on creation and on every upgrade. This view yields one
        // row per participant of a thread, with _id set to the thread id and threads sorted by
        // lastMessageAt, latest first. A thread with no participants still gives one row, with
        // nulls on the participant side.
        recreateView(
                db, "chat_thread_with_participants", """
                CREATE VIEW chat_thread_with_participants AS
                SELECT CHAT_THREAD.id as _id, * FROM CHAT_THREAD
                left join CHAT_THREAD_PARTICIPANT on CHAT_THREAD_PARTICIPANT.chatThreadId = CHAT_THREAD.id
                ORDER BY lastMessageAt DESC
            """.trimIndent()
        )
        // The text matches the statement created in the block below 169. A database that ran that
        // block and one that skipped it are both handed this same definition here.
        recreateView(
                db, "chat_message_with_data", """
                CREATE VIEW chat_message_with_data AS
                SELECT CHAT_MESSAGE.threadId as tread_id,
                        CHAT_MESSAGE.id as message_id,* FROM CHAT_MESSAGE
                LEFT JOIN EMOJI_CHAT_MESSAGE on CHAT_MESSAGE.id = EMOJI_CHAT_MESSAGE.chatMessageId
                LEFT JOIN POST ROOT_POST on ROOT_POST.id = CHAT_MESSAGE.postId and ROOT_POST.isRefpost = 0
                LEFT JOIN POLL_OPTION ROOT_POLL_OPTION on ROOT_POST.id = ROOT_POLL_OPTION.postId and ROOT_POLL_OPTION.inProfile = ROOT_POST.inProfile and ROOT_POLL_OPTION.hashTag = ROOT_POST.hashTag     and ROOT_POLL_OPTION.isRefpost = ROOT_POST.isRefpost
                LEFT JOIN DOCUMENT ROOT_DOCUMENT on ROOT_POST.id = ROOT_DOCUMENT.postId  and ROOT_DOCUMENT.inProfile = ROOT_POST.inProfile and ROOT_DOCUMENT.hashTag = ROOT_POST.hashTag              and ROOT_DOCUMENT.isRefpost =    ROOT_POST.isRefpost
                LEFT JOIN POST_MEDIA ROOT_POST_MEDIA on ROOT_POST_MEDIA.postId= ROOT_POST.id and ROOT_POST_MEDIA.inProfile = ROOT_POST.inProfile and ROOT_POST_MEDIA.hashTag = ROOT_POST.hashTag
                LEFT JOIN EMOJI_POST ROOT_EMOJI_POST on ROOT_EMOJI_POST.postId= ROOT_POST.id and ROOT_EMOJI_POST.inProfile = ROOT_POST.inProfile and ROOT_EMOJI_POST.hashTag = ROOT_POST.hashTag
                LEFT JOIN POST REF_POST on REF_POST.id = ROOT_POST.refId and REF_POST.isRefpost <> 0 and REF_POST.inProfile = ROOT_POST.inProfile and REF_POST.hashTag = ROOT_POST.hashTag
                LEFT JOIN POLL_OPTION REF_POLL_OPTION on REF_POLL_OPTION.postId = REF_POST.id  and REF_POLL_OPTION.inProfile = REF_POST.inProfile and REF_POLL_OPTION.hashTag = REF_POST.hashTag     and REF_POLL_OPTION.isRefpost = REF_POST.isRefpost
                LEFT JOIN DOCUMENT    REF_DOCUMENT    on REF_DOCUMENT.postId = REF_POST.id     and REF_DOCUMENT.inProfile = REF_POST.inProfile and REF_DOCUMENT.hashTag = REF_POST.hashTag              and REF_DOCUMENT.isRefpost =    REF_POST.isRefpost
                LEFT JOIN POST_MEDIA  REF_POST_MEDIA  on REF_POST_MEDIA.postId= REF_POST.id  and REF_POST_MEDIA.inProfile = REF_POST.inProfile and REF_POST_MEDIA.hashTag = REF_POST.hashTag         and REF_POST_MEDIA.isRefpost =  REF_POST.isRefpost

                ORDER BY CHAT_MESSAGE.createdAt DESC, CHAT_MESSAGE.id DESC
            """.trimIndent()
        )
        // Same definition as the posts_with_data statement in the block below 169. Fresh installs
        // reach both, while upgrades from 169 or later reach only this one, so a change to the
        // view's columns or joins applies to both texts.
        recreateView(
            db,
            "posts_with_data",
            """
                CREATE VIEW posts_with_data AS
                SELECT  ROOT_POST.groupId as group_id,
                        ROOT_POST.id as _id,
                        ROOT_POST.hasEventData as _hasEventData,
                        ROOT_POST.singlePostOnlyEntity as _singlePostOnlyEntity,
                        ROOT_POST.chatThreadId as _chatThreadId,
                        ROOT_POST.wrapperId as _wrapperId,
                        ROOT_POST.pageId as _pageId,
                        ROOT_POST.pageIsVerified as _pageIsVerified,
                        ROOT_POST.pending as _pending,
                        ROOT_POST.inProfile as _inProfile,
                        ROOT_POST.isRefpost as _isRefpost,
                        ROOT_POST.hashTag as _hashTag,
                        ROOT_POST.eventId as event_id,
                        ROOT_POST.ownerId as owner_id, * FROM POST ROOT_POST
                            left join COMMENT on COMMENT.postId = ROOT_POST.id and COMMENT.inProfile = ROOT_POST.inProfile and COMMENT.hashTag = ROOT_POST.hashTag and COMMENT.isRefpost = ROOT_POST.isRefpost
                            left join POLL_OPTION ROOT_POLL_OPTION on ROOT_POLL_OPTION.postId = ROOT_POST.id  and ROOT_POLL_OPTION.inProfile = ROOT_POST.inProfile and ROOT_POLL_OPTION.hashTag = ROOT_POST.hashTag  and ROOT_POLL_OPTION.isRefpost = ROOT_POST.isRefpost
                            left join DOCUMENT    ROOT_DOCUMENT    on ROOT_DOCUMENT.postId = ROOT_POST.id  and ROOT_DOCUMENT.inProfile = ROOT_POST.inProfile and ROOT_DOCUMENT.hashTag = ROOT_POST.hashTag           and ROOT_DOCUMENT.isRefpost = ROOT_POST.isRefpost
                            left join POST_MEDIA  ROOT_POST_MEDIA  on ROOT_POST_MEDIA.postId= ROOT_POST.id  and ROOT_POST_MEDIA.inProfile = ROOT_POST.inProfile and ROOT_POST_MEDIA.hashTag = ROOT_POST.hashTag      and ROOT_POST_MEDIA.isRefpost = ROOT_POST.isRefpost
                            left join EMOJI_POST on EMOJI_POST.postId= ROOT_POST.id  and EMOJI_POST.inProfile = ROOT_POST.inProfile and EMOJI_POST.hashTag = ROOT_POST.hashTag
                            left join EMOJI_COMMENT on EMOJI_COMMENT.commentId = COMMENT.id  and EMOJI_COMMENT.inProfile = ROOT_POST.inProfile and EMOJI_COMMENT.hashTag = ROOT_POST.hashTag and EMOJI_COMMENT.isRefpost = ROOT_POST.isRefpost
                            left join POST REF_POST on REF_POST.id = ROOT_POST.refId and REF_POST.isRefpost <> 0 and REF_POST.inProfile = ROOT_POST.inProfile and REF_POST.hashTag = ROOT_POST.hashTag
                            left join POLL_OPTION REF_POLL_OPTION on REF_POLL_OPTION.postId = REF_POST.id  and REF_POLL_OPTION.inProfile = REF_POST.inProfile and REF_POLL_OPTION.hashTag = REF_POST.hashTag     and REF_POLL_OPTION.isRefpost = REF_POST.isRefpost
                            left join DOCUMENT    REF_DOCUMENT    on REF_DOCUMENT.postId = REF_POST.id  and REF_DOCUMENT.inProfile = REF_POST.inProfile and REF_DOCUMENT.hashTag = REF_POST.hashTag              and REF_DOCUMENT.isRefpost =    REF_POST.isRefpost
                            left join POST_MEDIA  REF_POST_MEDIA  on REF_POST_MEDIA.postId= REF_POST.id  and REF_POST_MEDIA.inProfile = REF_POST.inProfile and REF_POST_MEDIA.hashTag = REF_POST.hashTag         and REF_POST_MEDIA.isRefpost =  REF_POST.isRefpost
                ORDER BY ROOT_POST.localCreatedAt DESC, ROOT_POLL_OPTION.displayingPosition, REF_POLL_OPTION.displayingPosition, COMMENT.createdAt, EMOJI_POST.position, EMOJI_COMMENT.position
            """.trimIndent()
        )
        // Uses the same joins and aliases as posts_with_data, and only the first sort key differs.
        // isFeatured DESC puts featured posts (1) ahead of the rest (0) before localCreatedAt is
        // compared. Example: a featured post with localCreatedAt 100 sorts above an unfeatured
        // post with localCreatedAt 200, and two unfeatured posts fall back to 200 before 100.
        recreateView(
            db, "posts_with_data_featured_sorting", """
                CREATE VIEW posts_with_data_featured_sorting AS
                SELECT   ROOT_POST.groupId as group_id,
                         ROOT_POST.id as _id,
                         ROOT_POST.hasEventData as _hasEventData,
                         ROOT_POST.singlePostOnlyEntity as _singlePostOnlyEntity,
                         ROOT_POST.chatThreadId as _chatThreadId,
                         ROOT_POST.wrapperId as _wrapperId,
                         ROOT_POST.pageId as _pageId,
                         ROOT_POST.pageIsVerified as _pageIsVerified,
                         ROOT_POST.pending as _pending,
                         ROOT_POST.inProfile as _inProfile,
                         ROOT_POST.isRefpost as _isRefpost,
                         ROOT_POST.hashTag as _hashTag,
                         ROOT_POST.eventId as event_id,
                         ROOT_POST.ownerId as owner_id, * FROM POST ROOT_POST
                         left join COMMENT on COMMENT.postId = ROOT_POST.id and COMMENT.inProfile = ROOT_POST.inProfile and COMMENT.hashTag = ROOT_POST.hashTag and COMMENT.isRefpost = ROOT_POST.isRefpost
                                  left join POLL_OPTION ROOT_POLL_OPTION on ROOT_POLL_OPTION.postId = ROOT_POST.id  and ROOT_POLL_OPTION.inProfile = ROOT_POST.inProfile and ROOT_POLL_OPTION.hashTag = ROOT_POST.hashTag  and ROOT_POLL_OPTION.isRefpost = ROOT_POST.isRefpost
                                  left join DOCUMENT    ROOT_DOCUMENT    on ROOT_DOCUMENT.postId = ROOT_POST.id  and ROOT_DOCUMENT.inProfile = ROOT_POST.inProfile and ROOT_DOCUMENT.hashTag = ROOT_POST.hashTag           and ROOT_DOCUMENT.isRefpost = ROOT_POST.isRefpost
                                  left join POST_MEDIA  ROOT_POST_MEDIA  on ROOT_POST_MEDIA.postId= ROOT_POST.id  and ROOT_POST_MEDIA.inProfile = ROOT_POST.inProfile and ROOT_POST_MEDIA.hashTag = ROOT_POST.hashTag      and ROOT_POST_MEDIA.isRefpost = ROOT_POST.isRefpost
                                  left join EMOJI_POST on EMOJI_POST.postId= ROOT_POST.id  and EMOJI_POST.inProfile = ROOT_POST.inProfile and EMOJI_POST.hashTag = ROOT_POST.hashTag
                                  left join EMOJI_COMMENT on EMOJI_COMMENT.commentId = COMMENT.id  and EMOJI_COMMENT.inProfile = ROOT_POST.inProfile and EMOJI_COMMENT.hashTag = ROOT_POST.hashTag and EMOJI_COMMENT.isRefpost = ROOT_POST.isRefpost
                                  left join POST REF_POST on REF_POST.id = ROOT_POST.refId and REF_POST.isRefpost <> 0 and REF_POST.inProfile = ROOT_POST.inProfile and REF_POST.hashTag = ROOT_POST.hashTag
                                  left join POLL_OPTION REF_POLL_OPTION on REF_POLL_OPTION.postId = REF_POST.id  and REF_POLL_OPTION.inProfile = REF_POST.inProfile and REF_POLL_OPTION.hashTag = REF_POST.hashTag     and REF_POLL_OPTION.isRefpost = REF_POST.isRefpost
                                  left join DOCUMENT    REF_DOCUMENT    on REF_DOCUMENT.postId = REF_POST.id  and REF_DOCUMENT.inProfile = REF_POST.inProfile and REF_DOCUMENT.hashTag = REF_POST.hashTag              and REF_DOCUMENT.isRefpost =    REF_POST.isRefpost
                                  left join POST_MEDIA  REF_POST_MEDIA  on REF_POST_MEDIA.postId= REF_POST.id  and REF_POST_MEDIA.inProfile = REF_POST.inProfile and REF_POST_MEDIA.hashTag = REF_POST.hashTag         and REF_POST_MEDIA.isRefpost =  REF_POST.isRefpost
                ORDER BY ROOT_POST.isFeatured DESC, ROOT_POST.localCreatedAt DESC, ROOT_POLL_OPTION.displayingPosition, REF_POLL_OPTION.displayingPosition, COMMENT.createdAt, EMOJI_POST.position, EMOJI_COMMENT.position
            """.trimIndent()
        )
    }

    /**
     * Members here belong to the class rather than to any instance, so every SocialDatabaseHelper
     * in the process sees the same values.
     */
    companion object {
        /**
         * Private, nullable, and null until assigned. Being in the companion object, one value is
         * shared by all instances rather than held per helper.
         */
        private var databaseName: String? = null
    }
}
