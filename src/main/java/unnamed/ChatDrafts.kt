package unnamed

/** The unsent text of each chat thread, kept in AppPreferences. */
object ChatDrafts {
    @JvmStatic
    fun get(threadId: String): String = AppPreferences.getChatThreadText(threadId) ?: ""

    @JvmStatic
    fun save(text: String, threadId: String) = AppPreferences.setChatThreadText(text, threadId)
}
