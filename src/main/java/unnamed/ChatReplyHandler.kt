/*
 * Sends one queued chat reply described by its extras and tells the queue whether to keep the
 * entry for another try. Missing ids or a permanent failure end the entry, while a transient
 * upload or network failure keeps it. When no attachment id is stored, the attachment is uploaded
 * first. On success the local message is merged with the server's copy and listeners are told the
 * new id. A permanent failure deletes the message and, for a user-gone answer, also closes the
 * thread.
 */
package unnamed

import com.cyvovel.model.entity.NetworkChatMessage
import com.cyvovel.model.entity.chat.ChatReplyingBody
import com.cyvovel.model.type.ContentFeature
import com.cyvovel.sqlite.model.ChatMessage

/**
 * Should return true if message need to be deleted from queue
 */
class ChatReplyHandler(private val repository: ChatMessageRepository,
                       private val attachmentsProvider: ItemConverter,
                       private val broadcastManager: ChatBroadcaster,
                       private val networkClient: ChatReplyApi,
                       private val removeFileFromCache: (String) -> Unit) : ItemFilter {

    override fun send(extras: Extras, forced: Boolean): Boolean {
        // Without a message id or thread id nothing can be sent or cleaned up, so the entry is
        // dropped.
        val messageId = extras.getString("chatMessageId", null) ?: return true
        val threadId = extras.getString("chatThreadId", null) ?: return true
        val attachmentUrl = extras.getString("chatMessageAttachmentUrl", null)
        // The stored int is an ordinal of ContentFeature, and the first constant is used when it
        // is absent.
        val contentFeature = ContentFeature.values()[extras.getInt("chatContentFeature", 0)]
        val messageText = extras.getString("chatMessageText", "")
        val expiresIn = extras.getLong("expiresIn", 0)
        val attachmentIds = (extras.getString("chatMessageAttachmentId", null)
            ?: run {
                val uploadResult = attachmentsProvider.convert(extras).getConfig()

                when {
                    uploadResult.isError -> {
                        if (uploadResult.isCannotRetry) {
                            removeMessage(messageId, threadId, attachmentUrl)
                        }
                        // Returns straight from send: true drops an entry that cannot be retried
                        // after its message is deleted, and false keeps it for another try.
                        return uploadResult.isCannotRetry
                    }
                    else -> {
                        getAttachmentId(uploadResult)
                    }
                }
            })?.let { listOf(it) }
        // An expiresIn of 0 is sent as no expiry (null).
        val expiry = expiresIn.takeIf { it != 0L }

        return sendReply(messageId, threadId, attachmentUrl, ChatReplyingBody(messageText,
            attachmentIds, expiry, contentFeature.features()))
    }

    private fun sendReply(messageId: String, threadId: String, attachmentUrl: String?,
                          body: ChatReplyingBody): Boolean {
        val testUtil = CallUtils.executeSafely(networkClient.reply(threadId, body))

        if (testUtil.successful) {
            attachmentUrl?.let { removeFileFromCache(it) }
            val message = repository.getChatMessage(messageId)
            if (message != null) {
                // The body is taken to be present on every successful reply.
                val networkMessage = testUtil.body!!
                val newMessage = mergeMessage(message, networkMessage)
                repository.replaceChatMessage(messageId, newMessage)
                // Passes both the local id and the server id so listeners can swap the old id for
                // the new one.
                broadcastManager.notifyLocalChatMessageUpdated(threadId, messageId, networkMessage.id)
                broadcastManager.notifyChatThreadsUpdated()
            }
        } else if (testUtil.retryable) {
            // A retryable failure keeps the entry so the queue sends it again later.
            return false
        } else {
            // On a permanent failure the local message is discarded. A user-gone answer also
            // closes the whole thread.
            removeMessage(messageId, threadId, attachmentUrl)
            if (isUserGone(testUtil)) {
                removeThread(threadId)
            }
        }

        return true
    }

    private fun removeThread(threadId: String) {
        repository.closeThread(threadId)
        broadcastManager.notifyChatThreadClosed(threadId)
        broadcastManager.notifyChatThreadsUpdated()
    }

    private fun removeMessage(messageId: String, threadId: String, attachmentUrl: String?) {
        attachmentUrl?.let { removeFileFromCache(it) }
        repository.deleteChatMessage(messageId)
        broadcastManager.notifyChatMessageDeleted(threadId, messageId)
    }

    private fun mergeMessage(message: ChatMessage, networkMessage: NetworkChatMessage): ChatMessage {
        val builder = message.toBuilder()
            .setId(networkMessage.id)
            .setCanForward(networkMessage.canForward)
            .setCanShare(networkMessage.canShare)
            .setAttachmentUrl(networkMessage.attachmentUrl)
            .setAudioDuration(networkMessage.audioDuration)
            .setAvailableResolutions(networkMessage.availableResolution)
            .setAttachmentHasLocalUrls(false)
            .setLocal(false)
        // Only the first server attachment fills the attachment type, name and id.
        networkMessage.attachments?.firstOrNull()?.let {
            builder.setAttachmentType(it.aTypeEnum)
                .setAttachmentName(it.fileName)
                .setAttachmentId(it.fileObjectId)
        }
        return builder.build()
    }

    private fun getAttachmentId(l: AttachmentUploadResult): String? {
        // Returns the first non-null id in the order audio, image, video, document, or null when
        // none is set.
        return l.attachmentResults.getString(MediaExtraKey.AUDIO_ID)
            ?: l.attachmentResults.getString(MediaExtraKey.IMAGE_ID)
            ?: l.attachmentResults.getString(MediaExtraKey.VIDEO_ID)
            ?: l.attachmentResults.getString(MediaExtraKey.DOCUMENT_ID)
    }

    private fun isUserGone(lo: ApiResponse2<NetworkChatMessage>): Boolean {
        // A 403 always means the user is gone. A 400 means it only when the error text contains
        // "No chat for user" or "No user". For example, 400 with "No user found" gives true, and
        // any other code gives false.
        return when (lo.statusCode) {
            403 -> true
            400 -> if (lo.errorMessage?.contains("No chat for user") == true ||
                    lo.errorMessage?.contains("No user") == true) {
                true
            } else {
                false
            }
            else -> false
        }
    }
}
