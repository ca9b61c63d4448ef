/*
 * Converts a network reply into the local Reply model under a given comment.
 */
package unnamed

import com.cyvovel.model.entity.answer.NetworkReply
import com.cyvovel.sqlite.model.Reply

object ReplyMapper {

    @JvmStatic
    fun fromNetwork(reply: NetworkReply, commentId: String): Reply {
        // A missing hashTag, ownerId, ownerName or ownerAvatar becomes an empty string, commentId
        // links the reply to its parent, and the seventh argument is always false. The arguments
        // are positional, so their order must match the creator's parameters.
        val newReply = Reply.FACTORY.creator.create(reply.id, reply.inProfile, reply.hashTag ?: "", commentId,
                reply.postItemId, reply.postedByPage, false, reply.groupId, reply.pageId, reply.pageIsVerified,
                reply.eventId, reply.ownerId ?: "", reply.ownerName ?: "", reply.ownerAvatar ?: "",
                reply.isAvatarNSFW, reply.local, reply.pending, reply.canEmojify, reply.attachmentHasLocalUrls,
                reply.canRemove, reply.canEdit, reply.currentUserPost, reply.createdAt, reply.editedAt, reply.text,
                reply.photoId, reply.photoName, reply.photoMime, reply.photoUrl, reply.photoH, reply.photoW,
                reply.photoIsAnimated, reply.hasPhoto, reply.audioUrl, reply.audioDuration, reply.hasAudio,
                reply.linkUrl, reply.linkTitle, reply.linkDescription, reply.linkThumbnail, reply.hasLink,
                reply.linkThumbnailExist, reply.stickerPackage, reply.stickerId, reply.documentName,
                reply.documentExtension, reply.documentUrl, reply.documentWebUrl, reply.documentSize,
                reply.documentLongSize, reply.isRefpost) as Reply

        // Emojicons are not a creator argument, so they are appended to the new reply's list
        // afterwards.
        val emojicons = newReply.emojicons
        emojicons.addAll(reply.emojicons)
        return newReply
    }
}
