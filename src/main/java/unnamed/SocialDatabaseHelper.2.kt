/*
 * Builds the local SQLite schema that caches groups, wrappers, feed posts with their comments,
 * replies, poll options, documents, media and emoji reactions, chat threads, participants and
 * messages, plus key tables for secret chats. SQLiteOpenHelper calls onCreate on a new database
 * and onUpgrade when the stored version is lower than the one given to the constructor, and both
 * send control into recreateTables, so an upgrade rebuilds the tables rather than migrating their
 * rows. recreateTables drops the feed, group and chat tables and creates them again, while PREKEY,
 * ROOTEPHEMERALKEY, CHAINREADKEY, CHAINSENDKEY and SECRETCHATINITDATA are only created when absent
 * and never dropped, so their rows outlive upgrades. The feed child tables point at POST, COMMENT
 * or REPLY through a four-column composite key, so each stored copy of a post owns its own
 * children.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Passing null as the cursor factory gives the framework's default cursors, and a null name gives
 * an in-memory database that is gone once closed. The version decides on first open whether
 * onCreate, onUpgrade or neither runs, so raising it is what makes an installed app rebuild these
 * tables. There is no onDowngrade override, so opening with a version lower than the stored one
 * falls to SQLiteOpenHelper's default downgrade handling.
 */
class SocialDatabaseHelper(context: Context, name: String?, version: Int) :
    SQLiteOpenHelper(context, name, null, version) {

    init {
        // The assignment writes the name into the companion field rather than into anything per
        // instance, so two helpers built with different names leave only the later name there.
        databaseName = name
    }

    /**
     * Runs when the database has no stored version yet. SQLiteOpenHelper wraps this call in a
     * transaction and records the version only after it returns, so if any statement in
     * recreateTables throws, no table is kept and the next open tries onCreate again. On a fresh
     * file the drops find nothing, and IF EXISTS keeps them from failing.
     */
    override fun onCreate(db: SQLiteDatabase) {
        recreateTables(db)
    }

    /**
     * Neither version number is read: an upgrade from 3 to 4 and one from 1 to 4 take the same
     * path and delete every cached group, wrapper, post, comment and chat row. The five key tables
     * are not dropped, so they keep their rows and also keep whatever column layout they were
     * first created with, even when the CREATE text below has since changed. This also runs inside
     * SQLiteOpenHelper's transaction, so a failing statement rolls the whole rebuild back and
     * leaves the old version number in place.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        recreateTables(db)
    }

    // Drops the feed and chat tables, then creates the full schema again.
    private fun recreateTables(db: SQLiteDatabase) {
        // The tables below that are created without IF NOT EXISTS (CHAT_MESSAGE, POST, COMMENT,
        // REPLY, POLL_OPTION, DOCUMENT, POST_MEDIA, EMOJI_POST, EMOJI_COMMENT, EMOJI_REPLY) rely on these drops running first, or their CREATE TABLE
        // throws. With foreign-key enforcement on, dropping POST first runs an implicit delete.
        // That delete cascades into the rows that reference POST, and CHAT_THREAD's drop does the
        // same for its participants.
        db.execSQL(dropTable("GROUP_"))
        db.execSQL(dropTable("WRAPPER"))
        db.execSQL(dropTable("CHAT_MESSAGE"))
        db.execSQL(dropTable("EMOJI_REPLY"))
        db.execSQL(dropTable("EMOJI_COMMENT"))
        db.execSQL(dropTable("EMOJI_POST"))
        db.execSQL(dropTable("POST_MEDIA"))
        db.execSQL(dropTable("POST"))
        db.execSQL(dropTable("COMMENT"))
        db.execSQL(dropTable("DOCUMENT"))
        db.execSQL(dropTable("REPLY"))
        db.execSQL(dropTable("POLL_OPTION"))
        db.execSQL(dropTable("CHAT_THREAD"))
        db.execSQL(dropTable("CHAT_THREAD_PARTICIPANT"))
        db.execSQL(dropTable("GROUP_"))
        // None of the INTEGER NOT NULL columns here has a default, so an insert that omits any of
        // them, for example membersCount, fails with a NOT NULL constraint error; TEXT columns
        // without NOT NULL may be left out and read back as null. Rows are keyed by the text _id
        // alone, so a second insert with the same _id conflicts unless the write uses a replace
        // strategy.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS GROUP_ (\n" +
                    "    _id TEXT NOT NULL PRIMARY KEY,\n" +
                    "    name TEXT,\n" +
                    "    lastOpenTime INTEGER NOT NULL,\n" +
                    "    publicUrlId TEXT,\n" +
                    "    descriptionPlain TEXT,\n" +
                    "    groupAvatar TEXT,\n" +
                    "    groupAccessType TEXT,\n" +
                    "    isPublic INTEGER NOT NULL,\n" +
                    "    isPublicApply INTEGER NOT NULL,\n" +
                    "    isConfirmed INTEGER NOT NULL,\n" +
                    "    isUniversal INTEGER NOT NULL,\n" +
                    "    showInPublicDirectory INTEGER NOT NULL,\n" +
                    "    groupThematicType TEXT,\n" +
                    "    roleEnum TEXT,\n" +
                    "    newPosts INTEGER NOT NULL,\n" +
                    "    canModify INTEGER NOT NULL,\n" +
                    "    canPost INTEGER NOT NULL,\n" +
                    "    canComment INTEGER NOT NULL,\n" +
                    "    canReShare INTEGER NOT NULL,\n" +
                    "    canInvite INTEGER NOT NULL,\n" +
                    "    reqModeration INTEGER NOT NULL,\n" +
                    "    groupColor INTEGER NOT NULL,\n" +
                    "    isTurnOnGroupChat INTEGER NOT NULL,\n" +
                    "    mandatoryQuestions INTEGER NOT NULL,\n" +
                    "    membersCount INTEGER NOT NULL,\n" +
                    "    inviterId TEXT,\n" +
                    "    inviterName TEXT,\n" +
                    "    inviterAvatarUrl TEXT,\n" +
                    "    applyQuestions TEXT,\n" +
                    "    hideAnswers INTEGER NOT NULL\n" +
                    ")"
        )
        // The name and avatar columns default to the empty string, so a row inserted without them
        // reads back '' and never null, while color, postsCount, lastActivity and opened must
        // always be supplied. POST.wrapperId is not declared as a foreign key to this table, so
        // removing a wrapper leaves its posts in place.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS WRAPPER (\n" +
                    "    id TEXT NOT NULL PRIMARY KEY,\n" +
                    "    type TEXT NOT NULL,\n" +
                    "    name TEXT NOT NULL DEFAULT '',\n" +
                    "    coverAvatar TEXT NOT NULL DEFAULT '',\n" +
                    "    profileAvatar TEXT NOT NULL DEFAULT '',\n" +
                    "    color INTEGER NOT NULL,\n" +
                    "    postsCount INTEGER NOT NULL,\n" +
                    "    lastActivity INTEGER NOT NULL,\n" +
                    "    roleEnum TEXT,\n" +
                    "    opened INTEGER NOT NULL\n" +
                    ")"
        )
        // Each message id appears once across all threads. threadId and postId are not declared as
        // foreign keys, so deleting a CHAT_THREAD row does not remove its messages and a message
        // can name a thread that has no row. attachmentType, contentFeature and messageType are
        // NOT NULL with no default, so every insert must give them a value, as it must for each
        // INTEGER NOT NULL column here.
        db.execSQL("CREATE TABLE CHAT_MESSAGE(\n" +
                "    id TEXT NOT NULL PRIMARY KEY,\n" +
                "    threadId TEXT NOT NULL,\n" +
                "    expiresIn INTEGER NOT NULL,\n" +
                "    expiresDate INTEGER NOT NULL,\n" +
                "    postId TEXT,\n" +
                "    ownerId TEXT NOT NULL DEFAULT '',\n" +
                "    ownerName TEXT NOT NULL DEFAULT '',\n" +
                "    ownerAvatar TEXT NOT NULL DEFAULT '',\n" +
                "    failed INTEGER NOT NULL,\n" +
                "    local INTEGER NOT NULL,\n" +
                "    deleted INTEGER NOT NULL,\n" +
                "    canForward INTEGER NOT NULL,\n" +
                "    canShare INTEGER NOT NULL,\n" +
                "    currentUserMessage INTEGER NOT NULL,\n" +
                "    createdAt INTEGER NOT NULL,\n" +
                "    editedAt INTEGER NOT NULL,\n" +
                "    textPlain TEXT,\n" +
                "\n" +
                "    -- call fields\n" +
                "    eventType TEXT,\n" +
                "    callWithVideo INTEGER NOT NULL,\n" +
                "    callDuration INTEGER NOT NULL,\n" +
                "\n" +
                "    -- attachment fields\n" +
                "    attachmentType TEXT NOT NULL,\n" +
                "    contentFeature TEXT NOT NULL,\n" +
                "    attachmentId   TEXT,\n" +
                "    attachmentName TEXT,\n" +
                "    attachmentUrl TEXT,\n" +
                "    attachmentWebUrl TEXT,\n" +
                "    attachmentWidth INTEGER NOT NULL,\n" +
                "    attachmentHeight INTEGER NOT NULL,\n" +
                "    attachmentHasLocalUrls INTEGER NOT NULL,\n" +
                "    attachmentIsAnimated INTEGER NOT NULL,\n" +
                "\n" +
                "    -- document fields\n" +
                "    documentName TEXT,\n" +
                "    documentExtension TEXT,\n" +
                "    documentSize TEXT,\n" +
                "    documentLongSize INTEGER NOT NULL,\n" +
                "\n" +
                "    -- audio fields\n" +
                "    audioDuration TEXT,\n" +
                "\n" +
                "    -- video fields\n" +
                "    availableResolutions TEXT,\n" +
                "\n" +
                "    -- secret message field\n" +
                "    messageText TEXT,\n" +
                "    messageType TEXT NOT NULL,\n" +
                "\n" +
                "    -- sticker\n" +
                "    stickerPackage TEXT,\n" +
                "    stickerId TEXT" + "\n)")
        // The primary key lets one server post id be stored several times, once per feed context.
        // For example, id 'p1' can exist as (p1, 0, '', 0) for the main feed, (p1, 1, '', 0) for a
        // profile, (p1, 0, 'cats', 0) for a hashtag and (p1, 0, '', 1) as a referenced post, and
        // each of these rows is a separate parent for comments, media, documents, poll options and
        // emoji. The child foreign keys name exactly these four columns, so if this key changes
        // they must still match a unique key on POST, or SQLite reports a foreign key mismatch
        // when child rows are written with enforcement on.
        db.execSQL("CREATE TABLE POST (\n" +
                "    -- general entity fields\n" +
                "    id TEXT NOT NULL,\n" +
                "    wrapperId TEXT,\n" +
                "    chatThreadId TEXT,\n" +
                "    localCreatedAt INTEGER NOT NULL,\n" +
                "\n" +
                "    -- common feed fields\n" +
                "    publicPost  INTEGER NOT NULL,\n" +
                "    groupId TEXT NOT NULL,\n" +
                "\n" +
                "    groupName TEXT,\n" +
                "    groupColor INTEGER NOT NULL,\n" +
                "\n" +
                "    eventId TEXT,\n" +
                "    pageId TEXT,\n" +
                "    pageIsVerified INTEGER NOT NULL,\n" +
                "    pageName TEXT,\n" +
                "    postedByPage INTEGER NOT NULL,\n" +
                "    hasEventData INTEGER NOT NULL,\n" +
                "    ownerId TEXT NOT NULL DEFAULT '',\n" +
                "    ownerName TEXT NOT NULL DEFAULT '',\n" +
                "    ownerAvatar TEXT NOT NULL DEFAULT '',\n" +
                "    isNSFWAvatar INTEGER NOT NULL,\n" +
                "    local INTEGER NOT NULL,\n" +
                "    pending INTEGER NOT NULL,\n" +
                "    attachmentHasLocalUrls INTEGER NOT NULL,\n" +
                "    canRemove INTEGER NOT NULL,\n" +
                "    canEdit INTEGER NOT NULL,\n" +
                "    currentUserPost INTEGER NOT NULL,\n" +
                "    createdAt INTEGER NOT NULL,\n" +
                "    editedAt INTEGER NOT NULL,\n" +
                "    textPlain TEXT NOT NULL,\n" +
                "\n" +
                "    -- link\n" +
                "    linkUrl TEXT,\n" +
                "    linkTitle TEXT,\n" +
                "    linkDescription TEXT,\n" +
                "    linkThumbnail TEXT,\n" +
                "    linkThumbnailWidth INTEGER NOT NULL,\n" +
                "    linkThumbnailHeight INTEGER NOT NULL,\n" +
                "    hasLink INTEGER NOT NULL,\n" +
                "    linkThumbnailExists INTEGER NOT NULL,\n" +
                "\n" +
                "    -- photos\n" +
                "    hasPhoto INTEGER NOT NULL,\n" +
                "    singlePostOnlyEntity INTEGER NOT NULL DEFAULT 0,\n" +
                "\n" +
                "    -- text fields\n" +
                "    albumName TEXT,\n" +
                "\n" +
                "    -- boolean fields\n" +
                "    isFeatured INTEGER NOT NULL,\n" +
                "    canReshare   INTEGER NOT NULL,\n" +
                "    canRepost   INTEGER NOT NULL,\n" +
                "    canComment INTEGER NOT NULL,\n" +
                "    canFeature INTEGER NOT NULL,\n" +
                "    canEmojify INTEGER NOT NULL,\n" +
                "    canDownload INTEGER NOT NULL,\n" +
                "    follows       INTEGER NOT NULL,\n" +
                "    isContextMode INTEGER NOT NULL,\n" +
                "    textExpanded INTEGER NOT NULL,\n" +
                "\n" +
                "    -- integer fields\n" +
                "    commentsCount INTEGER NOT NULL,\n" +
                "    mediasCount   INTEGER NOT NULL,\n" +
                "    sharesCount INTEGER NOT NULL,\n" +
                "\n" +
                "    -- album preview\n" +
                "    albumPreviewName TEXT,\n" +
                "    albumPreviewCount INTEGER NOT NULL,\n" +
                "    albumPreviewImage TEXT,\n" +
                "\n" +
                "    -- event fields\n" +
                "    eventName TEXT,\n" +
                "    eventDescription TEXT,\n" +
                "    eventLocation TEXT,\n" +
                "    eventImageUrl TEXT,\n" +
                "    eventTime TEXT,\n" +
                "    eventParticipationType TEXT,\n" +
                "    eventIsAllDay  INTEGER NOT NULL,\n" +
                "    eventIsPrivate INTEGER NOT NULL,\n" +
                "    eventStartDate INTEGER NOT NULL,\n" +
                "    eventEndDate INTEGER NOT NULL,\n" +
                "\n" +
                "    -- poll fields\n" +
                "    pollQuestion TEXT,\n" +
                "    pollClosed INTEGER NOT NULL,\n" +
                "    pollVoted  INTEGER NOT NULL,\n" +
                "    pollContainsImageOptions INTEGER NOT NULL,\n" +
                "    pollExpanded             INTEGER NOT NULL,\n" +
                "    pollEndDate INTEGER NOT NULL,\n" +
                "    pollVotes   INTEGER NOT NULL,\n" +
                "\n" +
                "    -- sticker\n" +
                "    stickerPackage TEXT,\n" +
                "    stickerId TEXT,\n" +
                "\n" +
                "    refId TEXT,\n" +
                "    refRemoved INTEGER NOT NULL,\n" +
                "\n" +
                "    -- defines feed context, if posts were loaded for profile we shouldn't show them in group feed or timeline,\n" +
                "    -- to prevent case when instead of progress there will be visible user profile posts\n" +
                "    inProfile INTEGER NOT NULL DEFAULT 0,\n" +
                "\n" +
                "    -- defines feed context, if posts were loaded for hashTag we shouldn't show them in group feed or timeline,\n" +
                "    -- to prevent cases when instead of progress there will be visible hashTag posts, and on refresh hashTag post will replace main/group feed posts\n" +
                "    hashTag TEXT NOT NULL DEFAULT '',\n" +
                "\n" +
                "    -- we need separate original post and refPost from the same feed.\n" +
                "    -- to prevent case when ref post returns in select not only by left join entity\n" +
                "    isRefpost INTEGER NOT NULL DEFAULT 0,\n" +
                "    PRIMARY KEY(id, inProfile, hashTag, isRefpost)\n" +
                ")")
        // A comment belongs to one stored copy of a post through postId plus the same inProfile,
        // hashTag and isRefpost values. With enforcement on, deleting POST row (p1, 0, '', 0)
        // removes only comments whose key columns are 'p1', 0, '' and 0, and that delete goes on
        // into their replies and emoji rows, while the comments under (p1, 1, '', 0) stay.
        // isRefpost defaults to 0 here, so an insert that omits it attaches the comment to the
        // non-reference copy. This class does not enable foreign keys on its connection, so the ON
        // DELETE CASCADE clauses only act where enforcement is switched on.
        db.execSQL("CREATE TABLE COMMENT(\n" +
                "     -- general entity fields\n" +
                "    id TEXT NOT NULL,\n" +
                "    inProfile  INTEGER NOT NULL default 0,\n" +
                "    hashTag TEXT NOT NULL default '',\n" +
                "    postId TEXT NOT NULL ,\n" +
                "    repliesCount INTEGER NOT NULL,\n" +
                "    postedByPage INTEGER NOT NULL,\n" +
                "    textExpanded INTEGER NOT NULL,\n" +
                "\n" +
                "    -- common feed fields\n" +
                "    groupId TEXT NOT NULL,\n" +
                "    pageId TEXT,\n" +
                "    pageIsVerified INTEGER NOT NULL,\n" +
                "    eventId TEXT,\n" +
                "    ownerId TEXT NOT NULL DEFAULT '',\n" +
                "    ownerName TEXT NOT NULL DEFAULT '',\n" +
                "    ownerAvatar TEXT NOT NULL DEFAULT '',\n" +
                "    isNSFWAvatar INTEGER NOT NULL,\n" +
                "    local INTEGER NOT NULL,\n" +
                "    pending INTEGER NOT NULL,\n" +
                "    canEmojify INTEGER NOT NULL,\n" +
                "    attachmentHasLocalUrls INTEGER NOT NULL,\n" +
                "    canRemove INTEGER NOT NULL,\n" +
                "    canEdit INTEGER NOT NULL,\n" +
                "    follows INTEGER NOT NULL,\n" +
                "    currentUserPost INTEGER NOT NULL,\n" +
                "    createdAt INTEGER NOT NULL,\n" +
                "    editedAt INTEGER NOT NULL,\n" +
                "    textPlain TEXT,\n" +
                "    photoId TEXT,\n" +
                "    photoName TEXT,\n" +
                "    photoMime TEXT,\n" +
                "    photoUrl TEXT,\n" +
                "    photoHeight INTEGER NOT NULL,\n" +
                "    photoWidth INTEGER NOT NULL,\n" +
                "    photoIsAnimated INTEGER NOT NULL,\n" +
                "    hasPhoto INTEGER NOT NULL,\n" +
                "    audioUrl TEXT,\n" +
                "    audioDuration TEXT,\n" +
                "    hasAudio INTEGER NOT NULL,\n" +
                "    linkUrl TEXT,\n" +
                "    linkTitle TEXT,\n" +
                "    linkDescription TEXT,\n" +
                "    linkThumbnail TEXT,\n" +
                "    hasLink INTEGER NOT NULL,\n" +
                "    linkThumbnailExists INTEGER NOT NULL,\n" +
                "\n" +
                "    -- sticker\n" +
                "    stickerPackage TEXT,\n" +
                "    stickerId TEXT,\n" +
                "\n" +
                "     -- document fields\n" +
                "    documentName TEXT,\n" +
                "    documentExtension TEXT,\n" +
                "    documentUrl TEXT,\n" +
                "    documentWebUrl TEXT,\n" +
                "    documentSize TEXT,\n" +
                "    documentLongSize INTEGER NOT NULL,\n" +
                "    isRefpost INTEGER NOT NULL default 0,\n" +
                "    PRIMARY KEY(id, inProfile, hashTag, isRefpost),\n" +
                "    FOREIGN KEY(postId, inProfile, hashTag, isRefpost) references POST(id, inProfile, hashTag, isRefpost) ON DELETE CASCADE\n" +
                ")")

        // Replies hang off COMMENT, not POST: the foreign key uses commentId, and postId is stored
        // but not constrained, so a reply is removed when its comment goes, including when that
        // comment was itself removed by a post delete. Unlike COMMENT, isRefpost has no default
        // here, so every insert must set it or fail the NOT NULL check.
        db.execSQL("CREATE TABLE REPLY (\n" +
                "    -- general entity fields\n" +
                "    id        TEXT NOT NULL,\n" +
                "    inProfile  INTEGER NOT NULL default 0,\n" +
                "    hashTag  TEXT NOT NULL default '',\n" +
                "    commentId TEXT NOT NULL,\n" +
                "    postId    TEXT NOT NULL,\n" +
                "    postedByPage INTEGER NOT NULL,\n" +
                "    textExpanded INTEGER NOT NULL,\n" +
                "\n" +
                "    -- common feed fields\n" +
                "    groupId   TEXT NOT NULL,\n" +
                "    pageId TEXT,\n" +
                "    pageIsVerified INTEGER NOT NULL,\n" +
                "    eventId TEXT,\n" +
                "    ownerId TEXT NOT NULL DEFAULT '',\n" +
                "    ownerName TEXT NOT NULL DEFAULT '',\n" +
                "    ownerAvatar TEXT NOT NULL DEFAULT '',\n" +
                "    isNSFWAvatar INTEGER NOT NULL,\n" +
                "    local INTEGER NOT NULL,\n" +
                "    pending INTEGER NOT NULL,\n" +
                "    canEmojify INTEGER NOT NULL,\n" +
                "    attachmentHasLocalUrls INTEGER NOT NULL,\n" +
                "    canRemove INTEGER NOT NULL,\n" +
                "    canEdit INTEGER NOT NULL,\n" +
                "    currentUserPost INTEGER NOT NULL,\n" +
                "    createdAt INTEGER NOT NULL,\n" +
                "    editedAt INTEGER NOT NULL,\n" +
                "    textPlain TEXT,\n" +
                "    photoId TEXT,\n" +
                "    photoName TEXT,\n" +
                "    photoMime TEXT,\n" +
                "    photoUrl TEXT,\n" +
                "    photoHeight INTEGER NOT NULL,\n" +
                "    photoWidth INTEGER NOT NULL,\n" +
                "    photoIsAnimated INTEGER NOT NULL,\n" +
                "    hasPhoto INTEGER NOT NULL,\n" +
                "    audioUrl TEXT,\n" +
                "    audioDuration TEXT,\n" +
                "    hasAudio INTEGER NOT NULL,\n" +
                "    linkUrl TEXT,\n" +
                "    linkTitle TEXT,\n" +
                "    linkDescription TEXT,\n" +
                "    linkThumbnail TEXT,\n" +
                "    hasLink INTEGER NOT NULL,\n" +
                "    linkThumbnailExists INTEGER NOT NULL,\n" +
                "\n" +
                "    -- sticker\n" +
                "    stickerPackage TEXT,\n" +
                "    stickerId TEXT,\n" +
                "\n" +
                "     -- document fields\n" +
                "    documentName TEXT,\n" +
                "    documentExtension TEXT,\n" +
                "    documentUrl TEXT,\n" +
                "    documentWebUrl TEXT,\n" +
                "    documentSize TEXT,\n" +
                "    documentLongSize INTEGER NOT NULL,\n" +
                "\n" +
                "    isRefpost INTEGER NOT NULL,\n" +
                "    PRIMARY KEY(id, inProfile, hashTag, isRefpost),\n" +
                "    FOREIGN KEY(commentId, inProfile, hashTag, isRefpost) references COMMENT(id, inProfile, hashTag, isRefpost) ON DELETE CASCADE\n" +
                ")")
        // position is part of the key, so each stored copy of a post holds at most one option per
        // position; a three-option poll under (p1, 0, '', 0) could use positions 1, 2 and 3, and
        // the same positions may repeat under (p1, 1, '', 0). displayingPosition is not part of
        // the key, so two options of one poll may share it. The options go when their POST copy is
        // deleted with enforcement on.
        db.execSQL("CREATE TABLE POLL_OPTION(\n" +
                "    postId TEXT NOT NULL,\n" +
                "    inProfile  INTEGER NOT NULL default 0,\n" +
                "    hashTag  TEXT NOT NULL default '',\n" +
                "    text TEXT,\n" +
                "    votes INTEGER  NOT NULL,\n" +
                "    imageWidth         INTEGER NOT NULL,\n" +
                "    imageHeight        INTEGER NOT NULL,\n" +
                "    imagePreviewHeight INTEGER NOT NULL,\n" +
                "    imageUrl TEXT,\n" +
                "    imageMime TEXT,\n" +
                "    position           INTEGER NOT NULL,\n" +
                "    displayingPosition INTEGER NOT NULL,\n" +
                "    selected INTEGER NOT NULL,\n" +
                "    isRefpost INTEGER NOT NULL default 0,\n" +
                "    PRIMARY KEY (postId, inProfile, position, hashTag, isRefpost),\n" +
                "    FOREIGN KEY(postId, inProfile, hashTag, isRefpost) references POST(id, inProfile, hashTag, isRefpost) ON DELETE CASCADE\n" +
                ")")
        // There is no primary key, so SQLite tells rows apart only by the hidden rowid and the
        // same document id may appear any number of times for one post copy; a writer that
        // re-inserts a post's documents without first deleting the old rows ends up with both
        // sets. name, extension, mime and longSize must always be given.
        db.execSQL("CREATE TABLE DOCUMENT(\n" +
                "    id TEXT NOT NULL,\n" +
                "    name TEXT NOT NULL,\n" +
                "    inProfile  INTEGER NOT NULL default 0,\n" +
                "    hashTag  TEXT NOT NULL default '',\n" +
                "    postId TEXT NOT NULL,\n" +
                "    extension TEXT NOT NULL,\n" +
                "    size TEXT,\n" +
                "    url TEXT,\n" +
                "    webUrl TEXT,\n" +
                "    longSize INTEGER NOT NULL,\n" +
                "    mime TEXT NOT NULL,\n" +
                "    duration TEXT,\n" +
                "    isRefpost INTEGER NOT NULL default 0,\n" +
                "    FOREIGN KEY(postId, inProfile, hashTag, isRefpost) references POST(id, inProfile, hashTag, isRefpost) ON DELETE CASCADE\n" +
                ")")

        // When an insert leaves them out, chatType becomes 'USERCHAT', status 'OFFLINE',
        // robotChatLevel 'INIT' and lastMessageType 'TEXT', but every INTEGER NOT NULL column,
        // including participantPublicPreKeyIdx, has no default and must be supplied. The two
        // public key columns are nullable BLOBs, so a thread can be stored before any key is
        // known. This table is dropped on upgrade while the key tables below are not, and there is
        // no foreign key between them.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS CHAT_THREAD (\n" +
                    "    id TEXT NOT NULL PRIMARY KEY,\n" +
                    "    name TEXT,\n" +
                    "    startedBy TEXT,\n" +
                    "    chatType TEXT NOT NULL DEFAULT 'USERCHAT',\n" +
                    "    status TEXT  NOT NULL DEFAULT 'OFFLINE',\n" +
                    "    secretChatRenewalNeeded INTEGER NOT NULL,\n" +
                    "    unread INTEGER NOT NULL,\n" +
                    "    robotChatLevel TEXT NOT NULL DEFAULT 'INIT',\n" +
                    "    groupId TEXT,\n" +
                    "    groupColor INTEGER NOT NULL,\n" +
                    "    groupAvatar TEXT,\n" +
                    "    groupCanComment INTEGER NOT NULL,\n" +
                    "    eventIsPrivate INTEGER NOT NULL,\n" +
                    "    closed INTEGER NOT NULL,\n" +
                    "    deactivated INTEGER NOT NULL,\n" +
                    "--    Last message\n" +
                    "    lastMessageId TEXT,\n" +
                    "    lastMessageAnimated INTEGER NOT NULL,\n" +
                    "    lastMessageAuthorName TEXT,\n" +
                    "    lastMessagePrivacyMailId TEXT,\n" +
                    "    lastMessageText TEXT,\n" +
                    "    lastMessageAt INTEGER NOT NULL,\n" +
                    "    isCurrentUserLastMessage INTEGER NOT NULL,\n" +
                    "    isLastMessagePM INTEGER NOT NULL,\n" +
                    "    isLastMessageDeleted INTEGER NOT NULL,\n" +
                    "    lastMessageType TEXT NOT NULL DEFAULT 'TEXT',\n" +
                    "    lastMessageVideoCall INTEGER NOT NULL,\n" +
                    "    lastMessageCallDuration INTEGER NOT NULL,\n" +
                    "--    Secret chat\n" +
                    "    participantPublicPreKeyIdx INTEGER NOT NULL,\n" +
                    "    participantPublicPreKey BLOB,\n" +
                    "    participantPublicKey BLOB,\n" +
                    "    --    Participants\n" +
                    "    participantIds TEXT,\n" +
                    "    allowToBeInvited INTEGER NOT NULL,\n" +
                    "    commonGroupsCount INTEGER NOT NULL,\n" +
                    "    invitationToConfirm TEXT,\n" +
                    "    invitationToRemind TEXT\n" +
                    ")"
        )
        // The key is the pair of participant id and thread id, so one person can belong to many
        // threads but only once per thread. The column-level reference cascades both ways when
        // enforcement is on: deleting thread 't1' deletes its participants, and changing a
        // thread's id from 't1' to 't2' rewrites chatThreadId in its participant rows to 't2'.
        // status defaults to 'OFFLINE' and may still be set to null explicitly, since it has no
        // NOT NULL.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS CHAT_THREAD_PARTICIPANT (\n" +
                    "    id TEXT NOT NULL,\n" +
                    "    chatThreadId TEXT NOT NULL REFERENCES CHAT_THREAD(id) ON DELETE CASCADE ON UPDATE CASCADE,\n" +
                    "    name TEXT,\n" +
                    "    avatar TEXT,\n" +
                    "    fingerprint TEXT,\n" +
                    "    status TEXT DEFAULT 'OFFLINE',\n" +
                    "\n" +
                    "    PRIMARY KEY(id, chatThreadId)\n" +
                    ")"
        )

        // Created only when absent and never dropped, so its rows survive every onUpgrade, and a
        // change to this column list only takes effect on databases created after it. There is no
        // primary key, so several rows may share idx or userId, and reads must pick among them
        // themselves.
        db.execSQL("CREATE TABLE IF NOT EXISTS PREKEY (\n" +
                "    idx INTEGER NOT NULL,\n" +
                "    publicKey BLOB NOT NULL,\n" +
                "    privateKey BLOB NOT NULL,\n" +
                "    userId TEXT NOT NULL\n" +
                ")")

        db.execSQL(
            "CREATE TABLE IF NOT EXISTS GROUP_ (\n" +
                    "    _id TEXT NOT NULL PRIMARY KEY,\n" +
                    "    name TEXT,\n" +
                    "    lastOpenTime INTEGER NOT NULL,\n" +
                    "    publicUrlId TEXT,\n" +
                    "    descriptionPlain TEXT,\n" +
                    "    groupAvatar TEXT,\n" +
                    "    groupAccessType TEXT,\n" +
                    "    isPublic INTEGER NOT NULL,\n" +
                    "    isPublicApply INTEGER NOT NULL,\n" +
                    "    isConfirmed INTEGER NOT NULL,\n" +
                    "    isUniversal INTEGER NOT NULL,\n" +
                    "    showInPublicDirectory INTEGER NOT NULL,\n" +
                    "    groupThematicType TEXT,\n" +
                    "    roleEnum TEXT,\n" +
                    "    newPosts INTEGER NOT NULL,\n" +
                    "    canModify INTEGER NOT NULL,\n" +
                    "    canPost INTEGER NOT NULL,\n" +
                    "    canComment INTEGER NOT NULL,\n" +
                    "    canReShare INTEGER NOT NULL,\n" +
                    "    canInvite INTEGER NOT NULL,\n" +
                    "    reqModeration INTEGER NOT NULL,\n" +
                    "    groupColor INTEGER NOT NULL,\n" +
                    "    isTurnOnGroupChat INTEGER NOT NULL,\n" +
                    "    mandatoryQuestions INTEGER NOT NULL,\n" +
                    "    membersCount INTEGER NOT NULL,\n" +
                    "    inviterId TEXT,\n" +
                    "    inviterName TEXT,\n" +
                    "    inviterAvatarUrl TEXT,\n" +
                    "    applyQuestions TEXT,\n" +
                    "    hideAnswers INTEGER NOT NULL\n" +
                    ")"
        )

        // One row per threadId, with both keys held as TEXT, whereas the chain tables below hold
        // their keys as BLOB. Like the other key tables it is kept across upgrades, so its rows
        // can outlast the CHAT_THREAD rows that recreateTables drops, since nothing ties the two
        // tables together.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS ROOTEPHEMERALKEY (\n" +
                    "    threadId TEXT NOT NULL PRIMARY KEY,\n" +
                    "    rootKey TEXT NOT NULL,\n" +
                    "    ephemeralKey TEXT NOT NULL\n" +
                    ")"
        )

        // Without a primary key, any number of rows may share a threadId, ephemeralKey and
        // messageNumber, so lookups have to filter and choose among them; every column is
        // required.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS CHAINREADKEY (\n" +
                    "    threadId TEXT NOT NULL,\n" +
                    "    ephemeralKey TEXT NOT NULL,\n" +
                    "    chainReadKey BLOB NOT NULL,\n" +
                    "    messageNumber INTEGER NOT NULL\n" +
                    ")"
        )

        // Unlike CHAINREADKEY, this table holds at most one row per threadId, and messageNumber
        // may be null, so readers must handle a missing number here.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS CHAINSENDKEY (\n" +
                    "    threadId TEXT NOT NULL PRIMARY KEY,\n" +
                    "    ephemeralKey BLOB NOT NULL,\n" +
                    "    chainSendKey BLOB NOT NULL,\n" +
                    "    messageNumber INTEGER\n" +
                    ")"
        )

        // One row per threadId; initEphemeralKey is required while initPreKeyIndex may be null, so
        // a thread's start data can be stored without a pre-key index.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS SECRETCHATINITDATA (\n" +
                    "    threadId TEXT NOT NULL PRIMARY KEY,\n" +
                    "    initPreKeyIndex INTEGER,\n" +
                    "    initEphemeralKey BLOB NOT NULL\n" +
                    ")"
        )

        // The key combines itemId with the post copy, so the same itemId can appear under
        // different posts or under different copies of one post, but only once within a copy.
        // availableVideoResolutions defaults to '' rather than null, and localUrl, imageWidth and
        // imageHeight must always be given. Rows go with their POST copy on delete when
        // enforcement is on.
        db.execSQL("CREATE TABLE POST_MEDIA(\n" +
                "    inProfile  INTEGER NOT NULL default 0,\n" +
                "    hashTag  TEXT NOT NULL default '',\n" +
                "    postId TEXT NOT NULL,\n" +
                "    mediaId TEXT NOT NULL,\n" +
                "    type TEXT NOT NULL,\n" +
                "    itemId TEXT NOT NULL,\n" +
                "    imageWidth INTEGER NOT NULL,\n" +
                "    imageHeight INTEGER NOT NULL,\n" +
                "    mime TEXT,\n" +
                "    imageUrl TEXT,\n" +
                "    name TEXT,\n" +
                "    videoUrlTemplate TEXT,\n" +
                "    availableVideoResolutions TEXT NOT NULL DEFAULT '',\n" +
                "    localUrl  INTEGER NOT NULL,\n" +
                "    isRefpost INTEGER NOT NULL default 0,\n" +
                "    FOREIGN KEY(postId, inProfile, hashTag, isRefpost) references POST(id, inProfile, hashTag, isRefpost) ON DELETE CASCADE,\n" +
                "    PRIMARY KEY(itemId, postId, inProfile, hashTag, isRefpost)\n\n" +
                ")")

        // The primary key leaves out isRefpost while the foreign key includes it, so for one emoji
        // key, post id, inProfile and hashTag only one row may exist, whichever isRefpost it
        // carries; a second insert for the other isRefpost value conflicts on the key. count and
        // userReacted default to 0, and position must be given.
        db.execSQL("CREATE TABLE EMOJI_POST (\n" +
                "    position INTEGER NOT NULL,\n" +
                "    key TEXT NOT NULL,\n" +
                "    count INTEGER NOT NULL default 0,\n" +
                "    userReacted INTEGER NOT NULL default 0,\n" +
                "    postId TEXT NOT NULL,\n" +
                "    inProfile  INTEGER NOT NULL default 0,\n" +
                "    hashTag TEXT NOT NULL default '',\n" +
                "    isRefpost INTEGER NOT NULL default 0,\n" +
                "    PRIMARY KEY(key, postId, inProfile, hashTag),\n" +
                "    FOREIGN KEY(postId, inProfile, hashTag, isRefpost) references POST(id, inProfile, hashTag, isRefpost) ON DELETE CASCADE\n" +
                ")")

        // Here isRefpost is in both keys and has no default, so each insert must state which
        // comment copy the reaction belongs to. The rows are removed with their comment, and so
        // also when a POST delete removes that comment.
        db.execSQL("CREATE TABLE EMOJI_COMMENT (\n" +
                "    position INTEGER NOT NULL,\n" +
                "    key TEXT NOT NULL,\n" +
                "    count INTEGER NOT NULL default 0,\n" +
                "    userReacted INTEGER NOT NULL default 0,\n" +
                "    commentId TEXT NOT NULL,\n" +
                "    inProfile  INTEGER NOT NULL default 0,\n" +
                "    hashTag TEXT NOT NULL default '',\n" +
                "    isRefpost INTEGER NOT NULL,\n" +
                "    PRIMARY KEY(key, commentId, inProfile, hashTag, isRefpost),\n" +
                "    FOREIGN KEY(commentId, inProfile, hashTag, isRefpost) references COMMENT(id, inProfile, hashTag, isRefpost) ON DELETE CASCADE\n" +
                ")")

        // Last link of the delete chain: with enforcement on, deleting a POST copy removes its
        // comments, their replies and then these reaction rows, all matched on the same inProfile,
        // hashTag and isRefpost. isRefpost has no default and is part of the key, as in
        // EMOJI_COMMENT.
        db.execSQL("CREATE TABLE EMOJI_REPLY (\n" +
                "    position INTEGER NOT NULL,\n" +
                "    key TEXT NOT NULL,\n" +
                "    count INTEGER NOT NULL default 0,\n" +
                "    userReacted INTEGER NOT NULL default 0,\n" +
                "    replyId TEXT NOT NULL,\n" +
                "    inProfile  INTEGER NOT NULL default 0,\n" +
                "    hashTag TEXT NOT NULL default '',\n" +
                "    isRefpost INTEGER NOT NULL,\n" +
                "    PRIMARY KEY(key, replyId, inProfile, hashTag, isRefpost),\n" +
                "    FOREIGN KEY(replyId, inProfile, hashTag, isRefpost) references REPLY(id, inProfile, hashTag, isRefpost) ON DELETE CASCADE\n" +
                ")")
    }

    /**
     * The table name is placed into the SQL text as it stands, since SQLite cannot bind a table
     * name as a parameter, so callers pass only the fixed names written above. IF EXISTS turns a
     * missing table into a no-op rather than an error, which is what lets onCreate run the same
     * drops on an empty database.
     */
    private fun dropTable(table_name: String): String {
        return "DROP TABLE IF EXISTS $table_name"
    }

    companion object {
        /**
         * Lives in the companion object, so there is one value for the whole class rather than one
         * per helper, and each constructor call overwrites it.
         */
        private var databaseName: String? = null
    }
}
