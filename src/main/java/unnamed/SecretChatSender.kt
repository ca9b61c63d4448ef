/*
 * Sends one queued secret-chat message. It loads the message named in the extras, encrypts it and
 * posts it to its thread. Depending on the response, it either stores the new keys and marks the
 * message sent, or deletes the message. Each repository change is followed by broadcasts to
 * listeners. Before encoding, buildReplyBody may prepend session setup bytes to the ciphertext.
 */
package unnamed

import com.cyvovel.model.entity.NetworkChatMessage
import com.cyvovel.model.entity.chat.SecretChatReplyingBody
import com.cyvovel.model.entity.secretChat.SecretMessageData
import com.cyvovel.model.type.ChatMessageType

class SecretChatSender(
        private val repository: ChatMessageRepository,
        private val networkClient: ChatReplyApi,
        private val broadcastManager: ChatBroadcaster,
        private val rootEphemeralKeyDataSource: RootEphemeralKeyStore,
        private val chainReadKeyDataSource: ChainReadKeyDao,
        private val chainSendKeyDataSource: ChainSendKeyStore,
        private val secretChatInitDataDataSource: SecretChatInitDataStore
) : ItemFilter {

    /**
     * Returns false only when the response is unhandled and retryable is true; every
     * other path returns true.
     */
    override fun send(extras: Extras, reuseKeys: Boolean): Boolean {
        // A missing message id, or a message no longer in the repository, ends the job with
        // nothing sent.
        val messageId = extras.getString("chatMessageId", null as String?) ?: return true
        val chatMessage = repository.getChatMessage(messageId) ?: return true
        val threadKey = chatMessage.threadId()
        val typeCode = extras.getInt("chatMessageType", 0)
        // The type code indexes the enum's values: the default 0 picks the first constant, and a
        // code outside the range throws.
        val chatMessageType = ChatMessageType.EnumType.values()[typeCode]
        val typeName = messageTypeName(chatMessageType)
        val chatData = SecretChat.encodeSecretData(
                chatMessage.messageText(),
                chatMessage.attachmentUrl()?.removePrefix("file://"),
                chatMessage.expiresIn(),
                chatMessage.attachmentType(),
                chatMessage.contentFeature()
        )
        // When encryption yields null, the local copy is deleted and the job ends, so the message
        // is not retried.
        val secretMessage = SecretChat.encryptSecretMessage(chatData, threadKey, reuseKeys) ?: run {
            removeLocalMessage(messageId, threadKey)
            return true
        }
        val secretMessageBody = chatMessage.threadId().let { targetId ->
            buildReplyBody(targetId, secretMessage, typeName)
        }
        val networkResponse = CallUtils.executeSafely(
                networkClient.replySecretThread(threadKey, secretMessageBody)
        )
        when {
            networkResponse.successful -> {
                // New keys are saved only here, after the server has accepted the message; no
                // other outcome stores them.
                chainSendKeyDataSource.saveChainKey(
                        threadKey,
                        secretMessage.ephemeralKey,
                        secretMessage.chainSendKey,
                        secretMessage.messageNumber
                )
                val rootEphemeralKey = secretMessage.rootEphemeralKey
                rootEphemeralKey?.let {
                    rootEphemeralKeyDataSource.saveRootKey(
                            it.threadId(),
                            it.rootKey(),
                            it.ephemeralKey()
                    )
                }
                // The sent copy is no longer local. It gets a creation time in seconds (e.g. 5,500
                // ms becomes 5), plus the animation and audio details from the encoded data.
                val sentMessage = chatMessage.toBuilder()
                        .setLocal(false)
                        .setCreatedAt(System.currentTimeMillis() / 1000)
                        .setAttachmentIsAnimated(chatData.attachmentPhotoIsAnimated)
                        .setAudioDuration(chatData.audioDuration)
                        .build()
                repository.replaceChatMessage(messageId, sentMessage)
                broadcastManager.notifyChatThreadsUpdated()
                // The replace keeps the same id, so the old id and the new id are the same value.
                broadcastManager.notifyLocalChatMessageUpdated(threadKey, messageId, messageId)
                return true
            }

            networkResponse.isForbiddenOrNotFound() -> {
                // Status 403 or 404 closes the thread locally and drops the message instead of
                // retrying.
                resetThread(chatMessage.threadId(), messageId)
                return true
            }

            // On 402 the message is deleted and the thread is marked for renewal.
            networkResponse.isPaymentRequired() -> {
                deleteAndRequestRenewal(messageId, threadKey)
                return true
            }

            else -> {
                // E.g. a failed response with retryable true gives false, and one with retryable
                // false gives true; in both cases the local message stays in place.
                return !networkResponse.retryable
            }
        }
    }

    private fun removeLocalMessage(messageId: String, threadKey: String) {
        repository.deleteChatMessage(messageId)
        broadcastManager.notifyChatMessageDeleted(threadKey, messageId)
    }

    /**
     * The message is deleted and the thread flagged in the repository before any listener is told.
     */
    private fun deleteAndRequestRenewal(messageId: String, threadKey: String) {
        repository.deleteChatMessage(messageId)
        repository.setSecretChatRenewalNeeded(threadKey, true)
        broadcastManager.notifyChatMessageDeleted(threadKey, messageId)
        broadcastManager.notifyChatThreadRenewalNeeded(threadKey)
        broadcastManager.notifyChatThreadsUpdated()
    }

    private fun resetThread(threadKey: String, messageId: String) {
        repository.deleteChatMessage(messageId)
        broadcastManager.notifyChatThreadClosed(threadKey)
        broadcastManager.notifyChatThreadsUpdated()
        broadcastManager.notifyChatMessageDeleted(threadKey, messageId)
    }

    private fun ApiResponse2<NetworkChatMessage>.isForbiddenOrNotFound(): Boolean {
        return statusCode == 403 || statusCode == 404
    }

    private fun ApiResponse2<NetworkChatMessage>.isPaymentRequired(): Boolean {
        return statusCode == 402
    }

    private fun messageTypeName(type: ChatMessageType.EnumType): String {
        return if (type == ChatMessageType.EnumType.PREKEYMESSAGE)
            "preKeyMessage"
        else "secretMessage"
    }

    private fun buildReplyBody(
            threadId: String,
            data: SecretMessageData,
            messageType: String
    ): SecretChatReplyingBody {
        var sentType = messageType
        // A thread that has no stored chain read key but does have init data gets the setup
        // header; otherwise the body stays as encrypted.
        val isNewSync = !chainReadKeyDataSource.hasChainReadKey(threadId)
        if (isNewSync) {
            val init = secretChatInitDataDataSource.getSecretChatInitData(threadId)
            if (init != null) {
                // The receiver reads this header only from a pre-key message, so a message that
                // carries it (also a second one before any answer) is sent as one.
                sentType = "preKeyMessage"
                // Prepends the pre-key index, the decoded public key from AppPreferences and the
                // init ephemeral key, in that order, to the ciphertext, changing data in place. A
                // null pre-key index throws.
                data.secretMessage = CryptoUtils.concat(
                        CryptoUtils.shortToBytes(init.initPreKeyIndex()!!),
                        CryptoUtils.base64Decode(AppPreferences.getPublicKey()),
                        init.initEphemeralKey(),
                        data.secretMessage
                )
            }
        }
        // The body carries the Base64 of the final bytes, and a blank or null attachment id is
        // sent as null.
        return SecretChatReplyingBody(
                CryptoUtils.base64Encode(data.secretMessage),
                sentType,
                1,
                data.attachmentId?.takeIf { it.isNotBlank() }
        )
    }
}
