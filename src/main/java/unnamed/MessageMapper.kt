package unnamed

import com.cyvovel.application.App
import com.cyvovel.model.entity.NetworkChatMessage
import com.cyvovel.sqlite.model.ChatMessage

/**
 * Turns a chat message from the server into the stored ChatMessage: its columns, the shared post
 * it carries (if any) and its emoji reactions.
 */
object MessageMapper {
    @JvmField
    val instance: MessageMapper = this

    @JvmStatic
    fun toChatMessage(m: NetworkChatMessage): ChatMessage {
        val message = ChatMessage.FACTORY.factory.create(
            m.id, m.threadId, m.date, m.editedAt, m.postItemId,
            m.authorId, m.authorName, m.authorAvatar, m.currentUserMessage,
            m.deleted, m.sendFailed, m.local, m.canForward, m.canShare,
            m.expireDate, m.expiresIn, m.stickerId, m.stickerPackage,
            m.attachmentPhotoIsAnimated, m.attachmentWidth, m.attachmentType,
            m.contentFeature, m.attachmentUrl, m.attachmentWebUrl,
            m.attachmentName, m.attachmentId, m.attachmentHeight, m.call?.duration ?: m.duration,
            m.call?.video ?: m.video, m.attachmentHasLocalUrls, m.availableResolution,
            m.audioDuration, m.documentSize, m.documentLongSize, m.documentName,
            m.documentExtension, m.eventType, m.messageTypeEnum,
            m.message, m.text) as ChatMessage
        m.privatePost?.let { message.post = PostMapper.toPost(it) }
        m.emojis?.let { emojis ->
            val parser = App.component.provideEmojiParser()
            for (key in emojis.counts.keys) {
                message.emojicons.add(DisplayEmoji.create(key, emojis.counts[key] ?: 0, emojis.userEmojis.contains(key), parser))
            }
        }
        return message
    }

    @JvmStatic
    fun toEntity(m: NetworkChatMessage): ChatMessage = toChatMessage(m)

    @JvmStatic
    fun toViewPost(m: NetworkChatMessage): ChatMessage = toChatMessage(m)

    fun map(m: NetworkChatMessage): ChatMessage = toChatMessage(m)
}
