/*
 * Builds an outgoing chat message from mutable fields, stores it locally and then queues a
 * background job to send it. Callers fill the fields directly or through the setAttachmentData
 * overloads, then call sendMessage. That call chains createLocalMessage, which saves a ChatMessage
 * through the chat message store, with sendLocalMessage, which broadcasts the new message and
 * schedules a JobRequest whose extras carry the message's id, text and attachment. When no user
 * info is cached, nothing is stored or scheduled.
 */
package com.cyvovel.model.entity.chat

import com.evernote.android.job.JobRequest
import com.evernote.android.job.util.support.PersistableBundleCompat
import com.cyvovel.application.App
import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.mediaPicker.entries.DocumentEntry
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.model.type.AttachmentType
import com.cyvovel.model.type.ChatMessageType
import com.cyvovel.model.type.ContentFeature
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.sqlite.model.ChatThread
import io.reactivex.Completable
import io.reactivex.Maybe
import android.net.Uri
import java.io.File
import unnamed.AssetUtils
import unnamed.ChatJobs
import unnamed.MediaCacheUtils
import io.reactivex.Single
import java.util.UUID

/**
 * The thread decides the message kind (secret, pre-key or other), and messageType decides the
 * attachment type.
 */
class MessageData(
    var chatThread: ChatThread,
    var messageType: MessageType
) {
    var text: String = ""
    var attachmentId: String? = null
    var attachmentUrl: String? = null
    var chosenDocument: DocumentEntry? = null
    var imageWidth: Int = 0
    var imageHeight: Int = 0
    /**
     * Lifetime in seconds; 0 means the message never expires.
     */
    var expiresIn: Long = 0
    var edited: Boolean = false
    var contentFeature: ContentFeature = ContentFeature.EMPTY

    /**
     * Returns an empty Maybe when there is no cached user. Otherwise the callable runs only on
     * subscription, so the store write happens on the subscriber's thread.
     */
    fun createLocalMessage(): Maybe<ChatMessage> {
        val currentUserInfo = UserInfoCache.getUserInfo()
        if (currentUserInfo != null) {
            return Single.fromCallable {
                var attachmentUrl = attachmentUrl
                var attachmentIsAnimated = false

                val attachmentType =
                    when (messageType) {
                        MessageType.PHOTO -> {
                            // A GIF photo is sent as an animated attachment.
                            attachmentIsAnimated = attachmentUrl != null && MediaCacheUtils.isGifPath(attachmentUrl)
                            // A local photo path is stored as a file URI.
                            attachmentUrl = attachmentUrl?.let { if (it.startsWith("/")) Uri.fromFile(File(it)).toString() else it }
                            AttachmentType.PHOTO
                        }
                        MessageType.VIDEO -> AttachmentType.VIDEO
                        MessageType.VOICE -> AttachmentType.AUDIO
                        // Documents take their path from chosenDocument and ignore attachmentUrl;
                        // with no document chosen the URL becomes null.
                        MessageType.DOC -> {
                            attachmentUrl = chosenDocument?.filePath
                            AttachmentType.DOC
                        }
                        else -> AttachmentType.UNSUPPORTED
                    }


                val localChatDataDao = App.component.provideChatMessageStore()
                // a secret thread without stored messages starts with a pre-key message
                val isPreKeyMessage = chatThread.isSecret() && !localChatDataDao.hasMessages(
                    chatThread.id()
                )

                // The pre-key case must come first, because a pre-key thread is also secret and
                // would otherwise match SECRETMESSAGE.
                val chatMessageType = when {
                    isPreKeyMessage -> ChatMessageType.EnumType.PREKEYMESSAGE
                    chatThread.isSecret() -> ChatMessageType.EnumType.SECRETMESSAGE
                    else -> ChatMessageType.EnumType.OTHER
                }

                val timestamp = System.currentTimeMillis()
                // Expiry is an absolute time in milliseconds. For example, expiresIn 30 at
                // timestamp 1,000,000 gives 1,030,000.
                val expiresTimestamp = if (expiresIn == 0L) {
                    0L
                } else {
                    timestamp + expiresIn * 1000
                }

                // The created time is in seconds, while expiresTimestamp is in milliseconds. The
                // avatar scope is the thread id for non-team groups and "contacts" otherwise.
                val newMessage =
                    ChatMessage.FACTORY.creator.create(
                        UUID.randomUUID().toString(), // id
                        chatThread.id(), // threadId
                        expiresIn,
                        expiresTimestamp,
                        null,
                        currentUserInfo.id, // senderId
                        currentUserInfo.name, // senderName
                        AssetUtils.avatarUrl( // senderThumbnail
                            currentUserInfo.id,
                            if (chatThread.isGroup && !chatThread.isTeam) chatThread.id() else "contacts",
                            App.sessionId
                        ),
                        false,
                        true,
                        false,
                        false,
                        false,
                        true,
                        System.currentTimeMillis() / 1000, // created
                        0L,
                        text,
                        null,
                        false,
                        0,
                        attachmentType,
                        contentFeature,
                        null,
                        null,
                        attachmentUrl,
                        null,
                        imageWidth, // width
                        imageHeight, // height
                        true,
                        attachmentIsAnimated,
                        chosenDocument?.name, // docName
                        chosenDocument?.extension, // docExtension
                        chosenDocument?.fileSize, // docSize
                        (chosenDocument?.longSize() ?: 0L), // docBytes
                        null,
                        null,
                        text, // messagePreview
                        chatMessageType,
                        null,
                        null
                    ) as ChatMessage

                // The message is saved before it is emitted, so subscribers receive a message that
                // is already stored.
                localChatDataDao.saveSingleMessage(newMessage)

                return@fromCallable newMessage

            }.toMaybe()
        }
        return Maybe.empty()
    }

    /**
     * Broadcasts the addition first, then packs the values the send job needs into persistable
     * extras.
     */
    fun sendLocalMessage(localChatMessage: ChatMessage) {
        Broadcasts.broadcastChatMessageAdded(localChatMessage.threadId(), localChatMessage.id())

        val extras = PersistableBundleCompat()
        extras.putString(
            "chatMessageId",
            localChatMessage.id()
        )
        extras.putString(
            "chatThreadId",
            localChatMessage.threadId()
        )
        extras.putString(
            "chatMessageText",
            text
        )
        extras.putLong(
            "expiresIn",
            expiresIn
        )
        // Falls back to the document path. The value is the raw field, not the file URI stored in
        // the message.
        extras.putString(
            "chatMessageAttachmentUrl",
            attachmentUrl ?: chosenDocument?.filePath
        )
        // The attachment type and message type are stored as enum ordinals, so any reader must
        // decode them with the same constant order.
        extras.putInt(
            "chatMessageAttachmentType",
            localChatMessage.attachmentType().ordinal
        )

        val chatMessageType = localChatMessage.messageType()
        extras.putInt(
            "chatMessageType",
            chatMessageType.ordinal
        )

        // The tag combines the message id with whether the thread is secret.
        val jobTag = ChatJobs.SeenJobCreator.createTag(localChatMessage.id(), chatThread.isSecret)
        val jobBuilder = JobRequest.Builder(jobTag)
        jobBuilder.setExtras(extras)
        jobBuilder.startNow()
        jobBuilder.build().schedule()
    }

    /**
     * Completes without sending anything when createLocalMessage emits nothing.
     */
    fun sendMessage(): Completable {
        return createLocalMessage().flatMapCompletable { localChatMessage ->
            Completable.fromAction {
                sendLocalMessage(localChatMessage)
            }
        }
    }

    /**
     * A null feature resets contentFeature to EMPTY.
     */
    fun setAttachmentData(attachmentUrl: String?, contentFeature: ContentFeature?) {
        this.attachmentUrl = attachmentUrl
        this.contentFeature = contentFeature ?: ContentFeature.EMPTY
    }

    /**
     * Used for DOC messages, whose URL and size fields come from this entry.
     */
    fun setAttachmentData(chosenDocument: DocumentEntry) {
        this.chosenDocument = chosenDocument
    }

    /**
     * Replaces the URL, image size, expiry, edited flag and feature in one call.
     */
    fun setAttachmentData(
            attachmentUrl: String, imageWidth: Int,
            imageHeight: Int, expiresIn: Long, edited: Boolean,
            contentFeature: ContentFeature) {
        this.attachmentUrl = attachmentUrl
        this.imageWidth = imageWidth
        this.imageHeight = imageHeight
        this.expiresIn = expiresIn
        this.edited = edited
        this.contentFeature = contentFeature
    }
}
