/*
 * Sends chat message content in plain and encoded form, and supplies a token.
 */
package unnamed

interface ContentSender {
    fun sendMessage(chatThreadId: String, content: String, encodedContent: String, mewePrivacy: Int)
    fun getToken(): String
}
