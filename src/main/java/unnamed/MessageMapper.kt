/*
 * Builds a ChatMessage from a NetworkChatMessage through ChatMessage.FACTORY's creator. It then
 * attaches the private post, converted by PostMapper, and one DisplayEmoji per emoji key.
 * toEntity, toViewPost and map all delegate to toChatMessage, so they return the same result.
 */
package unnamed

import com.cyvovel.application.App
import com.cyvovel.model.entity.NetworkChatMessage
import com.cyvovel.sqlite.model.ChatMessage

/**
 * Turns a chat message from the server into the stored ChatMessage: its columns, the shared post
 * it carries (if any) and its emoji reactions.
 */
object MessageMapper {
    /**
     * Lets Java reach the singleton as MessageMapper.instance.
     */
    @JvmField
    val instance: MessageMapper = this

    /**
     * For video and duration, the values in m.call are used when m.call is present; otherwise the
     * message's own fields are used.
     */
    @JvmStatic
    fun toChatMessage(m: NetworkChatMessage): ChatMessage {
        // Arguments follow the column order of ChatMessage2.Creator.
        val message = ChatMessage.FACTORY.creator.create(
            m.id, m.threadId, m.expiresIn, m.expireDate, m.postItemId,
            m.authorId, m.authorName, m.authorAvatar, m.sendFailed,
            m.local, m.deleted, m.canForward, m.canShare, m.currentUserMessage,
            m.date, m.editedAt, m.text, m.eventType,
            m.call?.video ?: m.video, m.call?.duration ?: m.duration, m.attachmentType,
            m.contentFeature, m.attachmentId, m.attachmentName,
            m.attachmentUrl, m.attachmentWebUrl, m.attachmentWidth, m.attachmentHeight,
            m.attachmentHasLocalUrls, m.attachmentPhotoIsAnimated, m.documentName,
            m.documentExtension, m.documentSize, m.documentLongSize, m.audioDuration,
            m.availableResolution, m.message, m.messageTypeEnum,
            m.stickerPackage, m.stickerId)
        // When privatePost is null, the post is left unset.
        m.privatePost?.let { message.post = PostMapper.toPost(it) }
        m.emojis?.let { emojis ->
            val parser = App.component.provideEmojiParser()
            for (key in emojis.counts.keys) {
                // A key missing from counts gives 0, and the third argument is whether userEmojis
                // contains the key. For example, counts {a: 3} with userEmojis {a} gives
                // DisplayEmoji for a with 3 and true.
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
