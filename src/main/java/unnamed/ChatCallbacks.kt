package unnamed

/**
 * Told when a chat thread shown in a feed is renamed.
 */
interface ChatCallbacks {
    fun onThreadNameChanged(threadId: String, name: String?)
}
