/*
 * Creates and maintains the local SQLite schema for cached social data. It covers groups, feed
 * posts with their comments, replies, media, polls, documents and reactions, chat threads and
 * messages, tables of key blobs per thread, pages, communities and notifications, plus four views
 * that flatten these into joined rows for reading. SQLiteOpenHelper drives the lifecycle: onCreate
 * runs the statement array on a new file, onUpgrade empties the file and hands back to onCreate,
 * and onOpen then switches on foreign keys for the connection. No table rows survive a version
 * change.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The caller picks the schema version. SQLiteOpenHelper compares it with the version stored in the
 * file on the first getReadableDatabase or getWritableDatabase call, not in this constructor. It
 * calls onCreate for a new file and onUpgrade when the stored number is lower, e.g. stored 4 and
 * passed 5. The base constructor rejects a version below 1. Since onDowngrade is not overridden,
 * passing a number lower than the stored one reaches the base behavior, which throws instead of
 * rebuilding. The null argument selects the default cursor factory.
 */
class SocialDatabaseHelper(context: Context, version: Int) : SQLiteOpenHelper(context, SocialDatabaseHelper.DATABASE_NAME, null, version) {
    /**
     * Companion members exist before any instance does, which is why the superclass constructor
     * call can read the name through the class qualifier while this object is still being built.
     */
    companion object {
        /**
         * Becomes the file name inside the app's database directory, so every helper built with
         * this name opens the same file and sees the same tables. The superclass keeps its own
         * reference from the constructor call, so reassigning this var afterwards would not move
         * an already built helper to a different file.
         */
        private var DATABASE_NAME: String = "app_database"
    }

    /**
     * Builds the statement onUpgrade runs for each table it finds, e.g. GROUP_ gives "DROP TABLE
     * IF EXISTS GROUP_". The name is spliced in unquoted, which suits the plain identifier names
     * this schema uses. IF EXISTS turns a missing table into a no-op instead of an error. Dropping
     * a table also removes its indexes, its triggers and the sqlite_autoindex entries SQLite makes
     * for composite primary keys, so none of those need a drop of their own.
     */
    private fun dropTable(tableName: String) = "DROP TABLE IF EXISTS $tableName"

    // Statements that create all tables and views of the database
    private val createStatements: Array<String> = arrayOf(
          """CREATE TABLE IF NOT EXISTS INVITED_CONTACT (
    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
    value TEXT NOT NULL,
    groupId TEXT NOT NULL

)""",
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
)""",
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
)""",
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
)""",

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
)""",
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
)""",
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
)""",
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
)""",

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
)""",
      """CREATE TABLE IF NOT EXISTS PREKEY (
    idx INTEGER NOT NULL,
    publicKey BLOB NOT NULL,
    privateKey BLOB NOT NULL,
    userId TEXT NOT NULL
)""",

          """CREATE TABLE IF NOT EXISTS CHAT_THREAD (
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
)""",
          """CREATE TABLE IF NOT EXISTS CHAT_THREAD_PARTICIPANT (
    id TEXT NOT NULL,
    chatThreadId TEXT NOT NULL REFERENCES CHAT_THREAD(id) ON DELETE CASCADE ON UPDATE CASCADE,
    name TEXT,
    avatar TEXT,
    fingerprint TEXT,
    status TEXT DEFAULT 'OFFLINE',

    PRIMARY KEY(id, chatThreadId)
)""",
          """CREATE TABLE IF NOT EXISTS ROOTEPHEMERALKEY (
    threadId TEXT NOT NULL PRIMARY KEY,
    rootKey TEXT NOT NULL,
    ephemeralKey TEXT NOT NULL
)""",
          """CREATE TABLE IF NOT EXISTS CHAINREADKEY (
    threadId TEXT NOT NULL,
    ephemeralKey TEXT NOT NULL,
    chainReadKey BLOB NOT NULL,
    messageNumber INTEGER NOT NULL
)""",
          """CREATE TABLE IF NOT EXISTS CHAINSENDKEY (
    threadId TEXT NOT NULL PRIMARY KEY,
    ephemeralKey BLOB NOT NULL,
    chainSendKey BLOB NOT NULL,
    messageNumber INTEGER
)""",
          """CREATE TABLE IF NOT EXISTS SECRETCHATINITDATA (
    threadId TEXT NOT NULL PRIMARY KEY,
    initPreKeyIndex INTEGER,
    initEphemeralKey BLOB NOT NULL
)""",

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

)""",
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
)""",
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
)""",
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
)""",
          """CREATE TABLE EMOJI_CHAT_MESSAGE (
    position INTEGER NOT NULL,
    key TEXT NOT NULL,
    count INTEGER NOT NULL default 0,
    userReacted INTEGER NOT NULL default 0,
    chatMessageId TEXT NOT NULL REFERENCES CHAT_MESSAGE(id) ON DELETE CASCADE,
    PRIMARY KEY(key, chatMessageId)
)""",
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
)""",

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
)""",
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
)""",

          """CREATE TABLE IF NOT EXISTS EMOJI_NOTIFICATION (
    notificationId TEXT NOT NULL,
    emoji TEXT NOT NULL DEFAULT '',
    emojiCount INTEGER NOT NULL,
    PRIMARY KEY(notificationId, emoji),
    FOREIGN KEY(notificationId) REFERENCES NOTIFICATION(id) ON DELETE CASCADE
)""",

          """CREATE VIEW chat_thread_with_participants AS
SELECT CHAT_THREAD.id as _id, * FROM CHAT_THREAD
left join CHAT_THREAD_PARTICIPANT on CHAT_THREAD_PARTICIPANT.chatThreadId = CHAT_THREAD.id
ORDER BY lastMessageAt DESC""",

            """CREATE VIEW posts_with_data AS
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
ORDER BY ROOT_POST.localCreatedAt DESC, ROOT_POLL_OPTION.displayingPosition, REF_POLL_OPTION.displayingPosition, COMMENT.createdAt, EMOJI_POST.position, EMOJI_COMMENT.position""",

            """CREATE VIEW posts_with_data_featured_sorting AS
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
ORDER BY ROOT_POST.isFeatured DESC, ROOT_POST.localCreatedAt DESC, ROOT_POLL_OPTION.displayingPosition, REF_POLL_OPTION.displayingPosition, COMMENT.createdAt, EMOJI_POST.position, EMOJI_COMMENT.position""",

            """CREATE VIEW chat_message_with_data AS
SELECT CHAT_MESSAGE.threadId as tread_id,
        CHAT_MESSAGE.id as message_id,* FROM CHAT_MESSAGE
LEFT JOIN EMOJI_CHAT_MESSAGE on CHAT_MESSAGE.id = EMOJI_CHAT_MESSAGE.chatMessageId
LEFT JOIN POST ROOT_POST on ROOT_POST.id = CHAT_MESSAGE.postId and ROOT_POST.isRefpost = 0
LEFT JOIN POLL_OPTION ROOT_POLL_OPTION on ROOT_POST.id = ROOT_POLL_OPTION.postId and ROOT_POLL_OPTION.inProfile = ROOT_POST.inProfile and ROOT_POLL_OPTION.hashTag = ROOT_POST.hashTag     and ROOT_POLL_OPTION.isRefpost = ROOT_POST.isRefpost
LEFT JOIN DOCUMENT ROOT_DOCUMENT on ROOT_POST.id = ROOT_DOCUMENT.postId  and ROOT_DOCUMENT.inProfile = ROOT_POST.inProfile and ROOT_DOCUMENT.hashTag = ROOT_POST.hashTag              and ROOT_DOCUMENT.isRefpost =    ROOT_POST.isRefpost
LEFT JOIN POST_MEDIA ROOT_POST_MEDIA on ROOT_POST_MEDIA.postId= ROOT_POST.id and ROOT_POST_MEDIA.inProfile = ROOT_POST.inProfile and ROOT_POST_MEDIA.hashTag = ROOT_POST.hashTag         and ROOT_POST_MEDIA.isRefpost =  ROOT_POST.isRefpost
LEFT JOIN EMOJI_POST ROOT_EMOJI_POST on ROOT_EMOJI_POST.postId= ROOT_POST.id and ROOT_EMOJI_POST.inProfile = ROOT_POST.inProfile and ROOT_EMOJI_POST.hashTag = ROOT_POST.hashTag
LEFT JOIN POST REF_POST on REF_POST.id = ROOT_POST.refId and REF_POST.isRefpost <> 0 and REF_POST.inProfile = ROOT_POST.inProfile and REF_POST.hashTag = ROOT_POST.hashTag
LEFT JOIN POLL_OPTION REF_POLL_OPTION on REF_POLL_OPTION.postId = REF_POST.id  and REF_POLL_OPTION.inProfile = REF_POST.inProfile and REF_POLL_OPTION.hashTag = REF_POST.hashTag     and REF_POLL_OPTION.isRefpost = REF_POST.isRefpost
LEFT JOIN DOCUMENT    REF_DOCUMENT    on REF_DOCUMENT.postId = REF_POST.id     and REF_DOCUMENT.inProfile = REF_POST.inProfile and REF_DOCUMENT.hashTag = REF_POST.hashTag              and REF_DOCUMENT.isRefpost =    REF_POST.isRefpost
LEFT JOIN POST_MEDIA  REF_POST_MEDIA  on REF_POST_MEDIA.postId= REF_POST.id  and REF_POST_MEDIA.inProfile = REF_POST.inProfile and REF_POST_MEDIA.hashTag = REF_POST.hashTag         and REF_POST_MEDIA.isRefpost =  REF_POST.isRefpost

ORDER BY CHAT_MESSAGE.createdAt DESC, CHAT_MESSAGE.id DESC"""

    )

    /**
     * Runs the statements in array order inside the transaction SQLiteOpenHelper opens around
     * onCreate, so a failure leaves neither a partial schema nor a version stamp. Tables precede
     * the views that select from them. POST, COMMENT, CHAT_MESSAGE and every view lack IF NOT
     * EXISTS, so this needs a file without them, which onUpgrade ensures. Each view left-joins a
     * row to all its children, so rows multiply: a post with 2 comments and 3 POST_MEDIA rows and
     * no other children gives 2 × 3 = 6 rows in posts_with_data, while a childless post still
     * gives one row with nulls.
     */
    override fun onCreate(db: SQLiteDatabase) = createStatements.forEach { db.execSQL(it) }

    /** Any older file is rebuilt from scratch: every table and view is dropped, then created anew. */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Drop statements are gathered into a list first and executed only after the cursor below
        // is closed. This way no schema change runs while the statement reading sqlite_master is
        // still open on the same connection, and the list of names cannot shift under the cursor
        // while it is being read. An empty file gives an empty list, in which case the loop below
        // does nothing and onCreate simply builds everything.
        val drops = ArrayList<String>()
        // Lists every table and view actually in the file rather than the names in
        // createStatements, so objects left by any earlier schema are removed too. The NOT LIKE
        // filter skips SQLite's own objects, such as sqlite_sequence, which AUTOINCREMENT on
        // INVITED_CONTACT creates. In LIKE the underscore matches any single character and ASCII
        // case is ignored, so any name made of "sqlite" plus at least one more character is
        // skipped. android_metadata is the locale table Android keeps in each database and is left
        // in place. use closes the cursor even if reading throws.
        db.rawQuery("SELECT type, name FROM sqlite_master WHERE type IN ('table', 'view') AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null).use {
            // Column 0 is the type and column 1 the name, in the order of the SELECT. A row
            // ("view", "posts_with_data") yields "DROP VIEW IF EXISTS posts_with_data", while a
            // row ("table", "POST") yields "DROP TABLE IF EXISTS POST" through dropTable. Any type
            // other than "view" takes the table path, which holds because the query only returns
            // tables and views. Without ORDER BY the row order is whatever SQLite returns, so
            // nothing here may count on views going before tables or children before their
            // parents.
            while (it.moveToNext()) drops.add(if (it.getString(0) == "view") "DROP VIEW IF EXISTS ${it.getString(1)}" else dropTable(it.getString(1)))
        }
        // These drops run before onOpen, where this class turns foreign keys on, so dropping POST
        // ahead of COMMENT or DOCUMENT starts no cascade and no constraint check on this
        // connection. All of them share one transaction with the following onCreate. If any
        // statement throws, the whole upgrade rolls back and the file keeps its old schema, its
        // old rows and its old version, so the same upgrade is attempted again on the next open.
        drops.forEach { db.execSQL(it) }
        // The same rebuild runs for any jump, e.g. 2 to 3 or 2 to 9, because oldVersion and
        // newVersion are never read. Every row is lost, including those in PREKEY,
        // ROOTEPHEMERALKEY, CHAINREADKEY, CHAINSENDKEY and SECRETCHATINITDATA, so code reading
        // those tables after an upgrade finds them empty and must cope with that. Because every
        // table and view was dropped just above, the plain CREATE statements cannot collide with
        // leftover objects of the same name.
        onCreate(db)
    }

    // Foreign keys are off by default in SQLite and per connection; the ON DELETE CASCADE rules need them.
    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        db.execSQL("PRAGMA foreign_keys=ON")
    }

}
