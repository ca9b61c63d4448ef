/*
 * Builds the local SQLite schema for cached feed content and groups on top of Android's
 * SQLiteOpenHelper. Both onCreate and onUpgrade take the same path: createFeedTables drops and
 * recreates the post table and its dependent document, media, poll, emoji, comment and reply
 * tables, then createGroupTables drops and recreates the post table a second time along with the
 * group table. Feed rows are keyed by an id plus the context columns inProfile, hashTag and
 * isRefpost, and every child table copies those columns so that its foreign key points at one
 * exact parent row. Any schema version change therefore discards every cached row.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Android calls onCreate when the database named by name does not exist yet and onUpgrade when the
 * stored version is lower than version; a null name gives an in-memory database that is lost when
 * closed. No table is touched in this constructor, only on the first getReadableDatabase or
 * getWritableDatabase call.
 */
class SocialDatabaseHelper(
    context: Context?,
    name: String?,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int
) : SQLiteOpenHelper(context, name, factory, version) {

    companion object {
        /**
         * Lives in the companion object, so there is one value for the whole process rather than
         * one per helper; reading it before anything assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var databaseName: String
    }

    /**
     * SQLiteOpenHelper runs this inside a transaction, so if any CREATE statement below fails, all
     * tables built before it in the same call are rolled back too.
     */
    override fun onCreate(db: SQLiteDatabase) {
        createFeedTables(db)
        // Runs after the feed tables and drops and rebuilds POST again, so the POST table left in
        // place is the one defined in createGroupTables, not the one from createFeedTables.
        createGroupTables(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Reuses the create path instead of migrating. For example, going from version 3 to 4
        // drops and rebuilds every table and leaves them all empty. oldVersion and newVersion are
        // not read, so every upgrade is handled the same way.
        onCreate(db)
    }

    // region Feed Tables

    private fun createFeedTables(database: SQLiteDatabase) {
        // Drops come before any CREATE because onUpgrade also lands here while the old tables
        // still exist, and the plain CREATE TABLE statements below would fail on an existing name.
        database.execSQL(dropTable("POST"))
        database.execSQL(dropTable("COMMENT"))
        database.execSQL(dropTable("EMOJI_POST"))
        database.execSQL(dropTable("POST_MEDIA"))
        database.execSQL(dropTable("POLL_OPTION"))
        database.execSQL(dropTable("DOCUMENT"))
        database.execSQL(dropTable("REPLY"))
        database.execSQL(dropTable("EMOJI_COMMENT"))
        database.execSQL(dropTable("EMOJI_REPLY"))

        // Stores one row per post per feed context. With the key (id, inProfile, hashTag,
        // isRefpost), post p1 can exist as (p1, 0, '', 0) in the main feed, (p1, 1, '', 0) in a
        // profile feed and (p1, 0, 'news', 0) in a hashtag feed without any of them overwriting
        // the others. Flags are INTEGER columns holding 0 or 1 because SQLite has no boolean type,
        // and every NOT NULL column without a DEFAULT must be given on each insert.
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

        // Has no primary key, so inserting the same document twice stores two rows. inProfile,
        // hashTag and isRefpost default to 0, '' and 0, so a row given only postId attaches to the
        // post's plain main-feed copy. ON DELETE CASCADE removes documents with their POST row
        // only while foreign key enforcement is on for the connection, which SQLite leaves off by
        // default.
        database.execSQL(
            """CREATE TABLE DOCUMENT(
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
)"""
        )

        // Keyed by itemId within one post and context, so a post can hold many items, but the same
        // itemId twice for one post context conflicts; mediaId is not part of the key.
        // availableVideoResolutions falls back to an empty string rather than null when not given.
        database.execSQL(
            """CREATE TABLE POST_MEDIA(
    inProfile  INTEGER NOT NULL default 0,
    hashTag  TEXT NOT NULL default '',
    postId TEXT NOT NULL,
    mediaId TEXT NOT NULL,
    type TEXT NOT NULL,
    itemId TEXT NOT NULL,
    imageWidth INTEGER NOT NULL,
    imageHeight INTEGER NOT NULL,
    mime TEXT,
    imageUrl TEXT,
    name TEXT,
    videoUrlTemplate TEXT,
    availableVideoResolutions TEXT NOT NULL DEFAULT '',
    localUrl  INTEGER NOT NULL,
    isRefpost INTEGER NOT NULL default 0,
    FOREIGN KEY(postId, inProfile, hashTag, isRefpost) references POST(id, inProfile, hashTag, isRefpost) ON DELETE CASCADE,
    PRIMARY KEY(itemId, postId, inProfile, hashTag, isRefpost)

)"""
        )

        // Holds one row per reaction key per post id and context. isRefpost is in the foreign key
        // but not in the primary key, so two rows that differ only in isRefpost share a key, and
        // the second insert conflicts with the first.
        database.execSQL(
            """CREATE TABLE EMOJI_POST (
    position INTEGER NOT NULL,
    key TEXT NOT NULL,
    count INTEGER NOT NULL default 0,
    userReacted INTEGER NOT NULL default 0,
    postId TEXT NOT NULL,
    inProfile  INTEGER NOT NULL default 0,
    hashTag TEXT NOT NULL default '',
    isRefpost INTEGER NOT NULL default 0,
    PRIMARY KEY(key, postId, inProfile, hashTag),
    FOREIGN KEY(postId, inProfile, hashTag, isRefpost) references POST(id, inProfile, hashTag, isRefpost) ON DELETE CASCADE
)"""
        )

        // Options are identified by position inside one post and context, so each position holds
        // exactly one option, and a second insert at the same position conflicts.
        // displayingPosition is a separate column and is not part of the key.
        database.execSQL(
            """CREATE TABLE POLL_OPTION(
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
)"""
        )
        // Comments carry the same context columns as their post, so a comment loaded in a hashtag
        // feed is a separate row from the same comment in the main feed, and it goes away with
        // that POST row under the cascade. Unlike in POST, textPlain may be null here. Attachments
        // are flat column sets, one per kind, so a comment row holds at most one photo, one audio,
        // one link, one sticker and one document.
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
        // Replies reference COMMENT, not POST, through (commentId, inProfile, hashTag, isRefpost).
        // postId is stored but belongs to no foreign key, so deleting a post removes its replies
        // only by cascading through its comments. isRefpost has no default in this table, so every
        // insert must set it.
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
        // Unlike EMOJI_POST, isRefpost is part of the primary key and has no default. Each insert
        // must supply it, and the same key can exist once for a comment and once for its refpost
        // copy in the same context.
        database.execSQL(
            """CREATE TABLE EMOJI_COMMENT (
    position INTEGER NOT NULL,
    key TEXT NOT NULL,
    count INTEGER NOT NULL default 0,
    userReacted INTEGER NOT NULL default 0,
    commentId TEXT NOT NULL,
    inProfile  INTEGER NOT NULL default 0,
    hashTag TEXT NOT NULL default '',
    isRefpost INTEGER NOT NULL,
    PRIMARY KEY(key, commentId, inProfile, hashTag, isRefpost),
    FOREIGN KEY(commentId, inProfile, hashTag, isRefpost) references COMMENT(id, inProfile, hashTag, isRefpost) ON DELETE CASCADE
)"""
        )
        // Sits at the bottom of the cascade chain. Deleting a POST row removes its comments, which
        // removes their replies, which removes these reactions, all provided foreign key
        // enforcement is on.
        database.execSQL(
            """CREATE TABLE EMOJI_REPLY (
    position INTEGER NOT NULL,
    key TEXT NOT NULL,
    count INTEGER NOT NULL default 0,
    userReacted INTEGER NOT NULL default 0,
    replyId TEXT NOT NULL,
    inProfile  INTEGER NOT NULL default 0,
    hashTag TEXT NOT NULL default '',
    isRefpost INTEGER NOT NULL,
    PRIMARY KEY(key, replyId, inProfile, hashTag, isRefpost),
    FOREIGN KEY(replyId, inProfile, hashTag, isRefpost) references REPLY(id, inProfile, hashTag, isRefpost) ON DELETE CASCADE
)"""
        )
    }

    // endregion

    // region Group Tables

    private fun createGroupTables(database: SQLiteDatabase) {
        // Drop the previous tables before recreating them

        database.execSQL(dropTable("POST"))
        // The table is named GROUP_ with a trailing underscore because GROUP is an SQL keyword and
        // would need quoting as a table name. Group rows have no foreign keys to the feed tables,
        // so dropping them here affects no other table.
        database.execSQL(dropTable("GROUP_"))

        // Rebuilds POST with the same columns and key as in createFeedTables. The child tables
        // created there refer to POST by name and keep matching (id, inProfile, hashTag,
        // isRefpost). A change to POST has to be made in both statements, because this later one
        // is the definition that remains.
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


        // Groups are keyed by _id alone, with no context columns, so each group is stored once
        // however many feeds show it. Counters such as newPosts and membersCount, and every flag
        // column, are NOT NULL without a default, so an insert that leaves any of them out fails.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS GROUP_ (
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
)"""
        )

    }

    // endregion
}
