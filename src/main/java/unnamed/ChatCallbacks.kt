package unnamed

/**
 * Opens a chat thread at one of its messages (null: at its newest message).
 */
interface ChatCallbacks {
    fun openChatMessage(threadId: String, messageId: String?)
}
