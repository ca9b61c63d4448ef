/*
 * Defines and manages the on-device SQLite schema for a social app: posts, comments, replies,
 * pages, communities and chat threads. SQLiteOpenHelper drives the lifecycle, calling onCreate for
 * a new file, onUpgrade when the stored version is below databaseVersion, and onOpen on every
 * open. onCreate runs only createStatements, while the private builders drop and recreate whole
 * tables, discarding their rows. POST, COMMENT and REPLY share the key (id, inProfile, hashTag,
 * isRefpost), and each child references its parent by that full tuple, so a post loaded in two
 * feed contexts is stored as two rows with separate comment trees; cascading deletes along that
 * chain depend on onOpen switching foreign keys on.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The default databaseName starts with a slash, so SQLiteOpenHelper opens that absolute path
 * rather than a name under the app's databases folder, and the lint suppression only silences the
 * warning about the hard-coded data path. databaseVersion is compared with the version stored in
 * the file to decide between onCreate and onUpgrade; raising it to 3 would make onUpgrade run once
 * for every existing version-2 file.
 */
class SocialDatabaseHelper(
    context: Context?,

    @SuppressLint("SdCardPath")
    private val databaseName: String = "/data/data/com.kotlin.app/databases/social.clss.pic",
    private val databaseVersion: Int = 2
) : SQLiteOpenHelper(context, databaseName, null, databaseVersion) {

    /**
     * Statements run in array order by both onCreate and createTables, so an entry added here
     * reaches both paths; with its single entry, a brand-new file gets just this one table from
     * onCreate.
     */
    private val createStatements = arrayOf(
        Contract.Community.CREATE_COMMUNITY_TABLE
    )

    /**
     * Runs the community table, its view and the feed filter table statements in this fixed order
     * on the given connection; any failing statement throws and stops the remaining ones.
     */
    private fun createUserTables(db: SQLiteDatabase) {
        db.execSQL(Contract.Community.CREATE_COMMUNITY_TABLE)
        db.execSQL(Contract.Community.CREATE_VIEW)

        db.execSQL(Contract.FeedFilter.CREATE_FEED_FILTER_TABLE)
    }

    /**
     * Wrapping the 500 inserts in one transaction commits them together instead of once per row;
     * the rows get ids "id-0" through "id-499", since repeat passes 0..499 as it.
     * SQLiteDatabase.insert returns -1 instead of throwing on a constraint failure, so a rejected
     * row does not stop the loop. The "0" argument is only used by insert when values is empty,
     * which never happens here because both puts always run.
     */
    private fun createChatThreadTestDummies(db: SQLiteDatabase) {
        db.beginTransaction()
        repeat(500) {
            val values = ContentValues().apply {
                put(Contract.Posts.ID, "id-${it}")
                put(Contract.Posts.ISREFPOST, 0)
            }
            db.insert(Contract.ChatThreadEntry.TABLE_NAME, "0", values)
        }
        db.setTransactionSuccessful()
        db.endTransaction()
        // This row is inserted after endTransaction, so it commits on its own rather than with the
        // batch of 500.
        val values = ContentValues().apply {
            put(Contract.Posts.ID, "newTestId")
            put(Contract.Posts.ISREFPOST, 0)
        }
        db.insert(Contract.ChatThreadEntry.TABLE_NAME, "0", values)
    }

    /**
     * Runs createStatements first, then drops and recreates CHAT_THREAD, so any chat thread rows
     * present before the call are lost.
     */
    private fun createTables(db: SQLiteDatabase) {
        createStatements.forEach { db.execSQL(it) }

        createChatThreadTable(db)
    }

    /**
     * Only builds the SQL text; the caller must pass it to execSQL. For example dropTable("POST")
     * gives "DROP TABLE IF EXISTS POST", and the IF EXISTS clause keeps a missing table from
     * raising an error. The name is placed into the text as given.
     */
    private fun dropTable(name: String) = "DROP TABLE IF EXISTS $name"

    /**
     * Dropping first lets a plain CREATE VIEW succeed when the view already exists and replaces
     * any older definition; viewName must match the name declared in creationQuery, or the old
     * view stays and the create fails.
     */
    private fun recreateView(db: SQLiteDatabase, creationQuery: String, viewName: String) {
        db.apply {
            execSQL("DROP VIEW IF EXISTS $viewName")
            execSQL(creationQuery)
        }
    }

    /**
     * Drops all five feed tables and rebuilds them, so every cached post, comment, reply, page and
     * community row is lost. Creation order matters: COMMENT declares a foreign key to POST and
     * REPLY one to COMMENT, so parents are created before children. PAGE and COMMUNITY use IF NOT
     * EXISTS, but because they were just dropped they are always created fresh here. COMMENT and
     * REPLY each keep inProfile, hashTag and isRefpost columns so their foreign key can match the
     * parent's full four-column key.
     */
    private fun createFeedTables2(db: SQLiteDatabase) {
        db.execSQL(dropTable("POST"))
        db.execSQL(dropTable("COMMENT"))
        db.execSQL(dropTable("REPLY"))
        db.execSQL(dropTable("PAGE"))
        db.execSQL(dropTable("COMMUNITY"))

        // The composite primary key lets one post id appear once per feed context: a post "p1"
        // loaded in the main feed (0, '', 0) and on a profile (1, '', 0) becomes two rows. NOT
        // NULL columns without a DEFAULT must be supplied on every insert, while inProfile,
        // isRefpost and hashTag fall back to 0 and the empty text.
        db.execSQL("""CREATE TABLE POST (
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
)""")

        /** COMMENTS */
        db.execSQL("""CREATE TABLE COMMENT(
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
)""")

        /** REPLIES */
        db.execSQL("""CREATE TABLE REPLY (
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
)""")

        /** PAGES */
        db.execSQL("""CREATE TABLE IF NOT EXISTS PAGE (
    id TEXT NOT NULL PRIMARY KEY,
    name TEXT,
    categoryId TEXT,
    categoryName TEXT,
    categoryBucketId TEXT,
    urlId TEXT,
    description TEXT,
    webSite TEXT,
    email TEXT,
    phone TEXT,
    street TEXT,
    zipCode TEXT,
    city TEXT,
    country TEXT,
    profilePhotoId TEXT,
    coverPhotoId TEXT,
    profilePhotoUrl TEXT,
    coverPhotoUrl TEXT,
    followers INTEGER NOT NULL,
    isFollower INTEGER NOT NULL,
    isOwner INTEGER NOT NULL,
    isAdmin INTEGER NOT NULL,
    wrapperMuted INTEGER NOT NULL,
    isBanned INTEGER NOT NULL,
    isVerified INTEGER NOT NULL
)""")

        /** COMMUNITY with isConfirmed **/
        db.execSQL("""CREATE TABLE IF NOT EXISTS COMMUNITY (
    id TEXT NOT NULL,
    name TEXT NOT NULL DEFAULT '',
    type TEXT NOT NULL,
    color INTEGER NOT NULL,
    coverImage TEXT,
    profileImage TEXT,
    canPost INTEGER NOT NULL,
    newPosts INTEGER NOT NULL,
    isConfirmed INTEGER NOT NULL,
    canComment  INTEGER NOT NULL,
    lastVisit INTEGER NOT NULL,
    isVerified INTEGER NOT NULL,
    PRIMARY KEY(id, type)
)""")
    }

    /**
     * Rebuilds only POST, using the same column list and key as createFeedTables2, which must stay
     * in step with it because COMMENT's foreign key names those four key columns. When foreign
     * keys are on, as onOpen sets them, SQLite deletes every POST row before dropping the table,
     * and the ON DELETE CASCADE clauses then remove the matching COMMENT rows and, through them,
     * their REPLY rows.
     */
    private fun createPostTable(db: SQLiteDatabase) {
        db.execSQL(dropTable("POST"))

        db.execSQL("""CREATE TABLE POST (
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
)""")
    }


    /**
     * Dropping first means the IF NOT EXISTS below never finds an existing table, so the table is
     * always recreated empty. Text columns such as chatType, status, robotChatLevel and
     * lastMessageType fall back to 'USERCHAT', 'OFFLINE', 'INIT' and 'TEXT' when omitted, but
     * every INTEGER NOT NULL column here has no default and must be given on insert, or
     * SQLiteDatabase.insert returns -1.
     */
    private fun createChatThreadTable(db: SQLiteDatabase) {
        db.execSQL(dropTable("CHAT_THREAD"))
        db.execSQL("""CREATE TABLE IF NOT EXISTS CHAT_THREAD (
    id TEXT NOT NULL PRIMARY KEY,
    name TEXT,
    startedBy TEXT,
    chatType TEXT NOT NULL DEFAULT 'USERCHAT',
    status TEXT  NOT NULL DEFAULT 'OFFLINE',
    secretChatRenewalNeeded INTEGER NOT NULL,
    unread INTEGER NOT NULL,
    robotChatLevel TEXT NOT NULL DEFAULT 'INIT',
    groupId TEXT,
    groupColor INTEGER NOT NULL,
    groupAvatar TEXT,
    groupCanComment INTEGER NOT NULL,
    eventIsPrivate INTEGER NOT NULL,
    closed INTEGER NOT NULL,
    deactivated INTEGER NOT NULL,
--    Last message
    lastMessageId TEXT,
    lastMessageAnimated INTEGER NOT NULL,
    lastMessageAuthorName TEXT,
    lastMessagePrivacyMailId TEXT,
    lastMessageText TEXT,
    lastMessageAt INTEGER NOT NULL,
    isCurrentUserLastMessage INTEGER NOT NULL,
    isLastMessagePM INTEGER NOT NULL,
    isLastMessageDeleted INTEGER NOT NULL,
    lastMessageType TEXT NOT NULL DEFAULT 'TEXT',
    lastMessageVideoCall INTEGER NOT NULL,
    lastMessageCallDuration INTEGER NOT NULL,
--    Secret chat
    participantPublicPreKeyIdx INTEGER NOT NULL,
    participantPublicPreKey BLOB,
    participantPublicKey BLOB,
    --    Participants
    participantIds TEXT,
    allowToBeInvited INTEGER NOT NULL,
    commonGroupsCount INTEGER NOT NULL,
    invitationToConfirm TEXT,
    invitationToRemind TEXT
)""")
    }

    /**
     * SQLiteOpenHelper calls this only when the file has no schema version yet, inside its own
     * transaction; the safe call skips every statement if db is null. Only the createStatements
     * entries run here, so POST, COMMENT, REPLY, PAGE and CHAT_THREAD are not created on this
     * path.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        createStatements.forEach { db?.execSQL(it) }
    }

    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        db.execSQL("PRAGMA foreign_keys=ON") // we MUST support comments CASCADE delete
    }

    /**
     * When the stored version is lower than databaseVersion, for example 1 against 2,
     * SQLiteOpenHelper calls this and then records the new version even though nothing runs here,
     * so the existing tables keep their old layout and the call is not repeated on later opens.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        /**
         * Declared in the companion object, so one value is shared by every SocialDatabaseHelper
         * instance in the process; it starts as null.
         */
        private var cachedName: String? = null
    }
}
