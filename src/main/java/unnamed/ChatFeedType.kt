package unnamed

/**
 * Kind of chat a message list shows: a regular chat, a secret (end-to-end) chat, or a request
 * from someone who is not a contact yet.
 */
enum class ChatFeedType {
    CHAT, SECRET_CHAT, CHAT_REQUEST
}
