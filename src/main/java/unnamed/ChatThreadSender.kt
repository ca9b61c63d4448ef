package unnamed

import com.cyvovel.sqlite.model.ChatThread

interface ChatThreadSender : ContextSource {
    fun postChatThread(chatThread: ChatThread, text: String?, forceCreation: Boolean)
    fun postChatThreadId(threadId: String, text: String?,
                         makeOnline: Boolean,
                         shouldNotifyServer: Boolean,
                         chatShareFiles: Boolean)

    companion object

    /**
     * Shortcut with no text and forceCreation off.
     */
    fun postThread(chatThread: ChatThread) {
        postChatThread(chatThread, null, false)
    }

    /**
     * All three flags are off and no text is sent.
     */
    fun postDefault(chatThreadId: String) {
        postChatThreadId(chatThreadId, null, false, false, false)
    }

    /**
     * Same flags as postDefault, but the text is passed through.
     */
    fun postWithText(chatThreadId: String, text: String?) {
        postChatThreadId(chatThreadId, text, false, false, false)
    }
}
