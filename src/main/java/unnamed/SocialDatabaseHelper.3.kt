/*
 * Builds and rebuilds a local SQLite cache of social data: communities, wrappers, posts, comments,
 * replies and pages. The database file name is kept in a companion field that must be set through
 * init before any helper is constructed, because the superclass constructor reads it immediately.
 * Creation and upgrade both run the same two private builders in a fixed order: community tables
 * first, then page tables. Each builder runs the dropTable statement for a table before creating
 * it. POST is built by both builders, and COMMENT and REPLY come last because their foreign keys
 * point at POST and COMMENT.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The name argument is read through the companion getter, so constructing a helper before init
 * throws IllegalArgumentException here. version goes to SQLiteOpenHelper, which rejects values
 * below 1. Because onDowngrade is not overridden, the library default applies when the stored
 * version is higher than this one, and that default throws.
 */
class SocialDatabaseHelper(
    context: Context,
    version: Int
) : SQLiteOpenHelper(context, databaseName, null, version) {

    companion object {
        /**
         * Shared by every helper instance and null until init runs. The getter turns that null
         * into an exception, so SQLiteOpenHelper never receives a null name, which it would treat
         * as a request for an in-memory database.
         */
        private var databaseName: String? = null
            get() {
                if (field == null) throw IllegalArgumentException("Used SocialDatabaseHelper without init!")
                return field
            }

        /**
         * May be called more than once. Each helper passes the name to its superclass at
         * construction, so a new value only reaches helpers constructed after the call.
         */
        fun init(name: String) {
            databaseName = name
        }
    }

    /**
     * createCommunityTables runs first, so the POST table it creates is then dropped and recreated
     * by createPageTables, and the COMMENT and REPLY tables built there reference that later POST.
     */
    override fun onCreate(db: SQLiteDatabase) {
        createCommunityTables(db)
        createPageTables(db)
    }

    /**
     * Both version numbers are ignored. An upgrade from 1 to 4 runs exactly the same
     * drop-and-create sequence as one from 3 to 4, and the same sequence as onCreate, so every
     * table here starts empty afterwards.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        createCommunityTables(db)
        createPageTables(db)
    }

    /**
     * Creates COMMUNITY, WRAPPER and POST, with each table's drop statement running before its
     * create.
     */
    private fun createCommunityTables(database: SQLiteDatabase) {
        database.execSQL(dropTable("COMMUNITY"))
        // The key is (id, type), so one id can hold one row per type. For example, id "42" stored
        // under two different types gives two rows, while a second insert with the same id and
        // type conflicts.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS COMMUNITY (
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
)"""
        )

        database.execSQL(dropTable("WRAPPER"))
        // Keyed by id alone, so there is one row per id whatever its type. Text columns with
        // DEFAULT '' become empty strings when omitted. The INTEGER NOT NULL columns have no
        // default and must be supplied on every insert.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS WRAPPER (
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
)"""
        )
        // This drop is required because the CREATE TABLE POST below has no IF NOT EXISTS and would
        // fail if POST still existed.
        database.execSQL(dropTable("POST"))

        // The four-column key lets one post id be cached once per feed context. For example, "p1"
        // loaded in the main feed (inProfile 0, hashTag ''), on a profile (inProfile 1, hashTag
        // '') and under hashtag "x" gives three rows, plus separate rows with isRefpost 1. hashTag
        // is NOT NULL DEFAULT '' because SQLite lets non-integer primary key columns hold NULL and
        // treats NULLs as distinct, so rows with NULL hashTag would never collide.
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
    }

    /**
     * Creates PAGE, then POST again, then COMMENT and REPLY. Both callbacks run this after
     * createCommunityTables, so the POST definition left in place is the one created here.
     */
    private fun createPageTables(database: SQLiteDatabase) {
        database.execSQL(dropTable("PAGE"))
        // Keyed by id only, and every text column other than id may be NULL. The seven INTEGER NOT
        // NULL flags and counts have no default, so each insert must set all of them.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS PAGE (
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
)"""
        )
        // In both onCreate and onUpgrade, POST already exists at this point from
        // createCommunityTables. This drop is what lets the CREATE TABLE POST below, which lacks
        // IF NOT EXISTS, succeed.
        database.execSQL(dropTable("POST"))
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

        // COMMENT is created without IF NOT EXISTS, so this drop must come first for a rebuild to
        // succeed.
        database.execSQL(dropTable("COMMENT"))
        // A comment row's (postId, inProfile, hashTag, isRefpost) must match a POST row's (id,
        // inProfile, hashTag, isRefpost), so a comment is stored per feed context just like its
        // post. For example, a comment on "p1" in the profile feed needs postId "p1" and inProfile
        // 1. The referenced columns are exactly POST's primary key, which SQLite requires of a
        // foreign key parent, so changing one key without the other makes writes fail with a
        // foreign key mismatch once enforcement is on. The cascade removes comments when their
        // post row is deleted, but only on connections with foreign-key enforcement enabled, which
        // SQLite leaves off by default.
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

        // REPLY is created without IF NOT EXISTS, so its drop must run first.
        database.execSQL(dropTable("REPLY"))
        // Replies are keyed like comments and tied through (commentId, inProfile, hashTag,
        // isRefpost) to COMMENT's primary key. With enforcement on, deleting a POST row cascades
        // to its comments and from there to their replies. Unlike COMMENT, isRefpost has no
        // default here, so every insert must set it. postId is stored but belongs to no foreign
        // key, so only commentId links a reply to its parent.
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
    }
}
