/*
 * Bundles seven notification handlers into one HandlerChain, passing them to its constructor in
 * the order listed.
 */
package unnamed

/**
 * The constructor only forwards its arguments. It stores nothing and adds no members of its own,
 * so any dispatch order or selection rule lives in HandlerChain.
 */
class NotificationHandlers(
    commentMentionNotificationHandler: MentionNotificationFactory,
    commentNotificationHandler: CommentNotificationHandler,
    emojiContentNotificationHandler: EmojiNotificationFactory,
    pollEndNotificationHandler: PollEndedNotificationFactory,
    postEmojisNotificationHandler: EmojiNotificationFactory2,
    postMentionNotificationHandler: PostMentionNotificationHandler,
    postNotificationHandler: FcmPostNotificationCreator) : HandlerChain(commentMentionNotificationHandler,
                                                                        commentNotificationHandler,
                                                                        emojiContentNotificationHandler,
                                                                        pollEndNotificationHandler,
                                                                        postEmojisNotificationHandler,
                                                                        postMentionNotificationHandler,
                                                                        postNotificationHandler)
