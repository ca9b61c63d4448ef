package unnamed

import com.cyvovel.sqlite.model.ChatThread

/**
 * Opens chat threads (DataManager delegates it to ChatThreadNavigator).
 */
interface ChatThreadSender : ContextSource {
    /** Opens a loaded thread, scrolled to chatMessageId when given. */
    fun postChatThread(chatThread: ChatThread, chatMessageId: String?, showPeopleWhoAddedEmoji: Boolean)

    /** Opens a thread known only by id; it is loaded first. */
    fun postChatThreadId(threadId: String, chatMessageId: String?,
                         isSecret: Boolean,
                         openKeyboard: Boolean,
                         showPeopleWhoAddedEmoji: Boolean)

    companion object

    /**
     * Opens the thread at its newest message.
     */
    fun postThread(chatThread: ChatThread) {
        postChatThread(chatThread, null, false)
    }

    /**
     * Opens the thread by id at its newest message, with every flag off.
     */
    fun postThreadById(chatThreadId: String) {
        postChatThreadId(chatThreadId, null, false, false, false)
    }

    /**
     * Same flags as postThreadById, scrolled to chatMessageId.
     */
    fun postAtMessage(chatThreadId: String, chatMessageId: String?) {
        postChatThreadId(chatThreadId, chatMessageId, false, false, false)
    }
}
