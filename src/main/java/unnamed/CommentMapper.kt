/*
 * Turns a network comment into a database Comment through the generated factory, then fills its
 * reply and emoji lists from the network object. The result is a standalone Comment ready for
 * storage; this mapper keeps no state of its own.
 */
package unnamed

import com.cyvovel.model.entity.answer.NetworkComment
import com.cyvovel.sqlite.model.Comment
import kotlin.jvm.JvmStatic

/**
 * Converts network comments to sqlite comments.
 *
 * Dependent on [Comment.FACTORY]
 */
object CommentMapper {
    /**
     * Arguments are positional and must match the factory's create order; swapping two fields of
     * the same type still compiles but stores wrong data. A null hashTag, userId, ownerName or
     * ownerAvatar becomes an empty string. The seventh argument is fixed to false rather than read
     * from the network comment. The cast throws if the factory yields a non-Comment.
     */
    @JvmStatic
    fun fromNetwork(comment: NetworkComment): Comment {
        // create db comment using the factory
        val dbComment = Comment.FACTORY.factory.create(
                comment.id,
                comment.inProfile,
                comment.hashTag ?: "",
                comment.postItemId,
                comment.repliesCount,
                comment.postedByPage,
                false,
                comment.groupId,
                comment.pageId,
                comment.pageIsVerified,
                comment.eventId,
                comment.userId ?: "",
                comment.ownerName ?: "",
                comment.ownerAvatar ?: "",
                comment.isAvatarNSFW,
                comment.local,
                comment.pending,
                comment.canEmojify,
                comment.attachmentHasLocalUrls,
                comment.canRemove,
                comment.canEdit,
                comment.follows,
                comment.currentUserPost,
                comment.createdAt,
                comment.editedAt,
                comment.text,
                comment.photoId,
                comment.photoName,
                comment.photoMime,
                comment.photoUrl,
                comment.photoH,
                comment.photoW,
                comment.photoIsAnimated,
                comment.hasPhoto,
                comment.audioUrl,
                comment.audioDuration,
                comment.hasAudio,
                comment.linkUrl,
                comment.linkTitle,
                comment.linkDescription,
                comment.linkThumbnail,
                comment.hasLink,
                comment.linkThumbnailExist,
                comment.stickerPackage,
                comment.stickerId,
                comment.documentName,
                comment.documentExtension,
                comment.documentUrl,
                comment.documentWebUrl,
                comment.documentSize,
                comment.documentLongSize,
                comment.isRefpost
        ) as Comment

        // map comment replies
        dbComment.replies.addAll(comment.replies.map { ReplyMapper.fromNetwork(it, comment.id) })

        // map comment emojicons
        dbComment.emojicons.addAll(comment.emojicons)

        // Each reply is mapped together with this comment's id, and both lists are appended to, so
        // anything the factory put there stays.
        return dbComment
    }
}
