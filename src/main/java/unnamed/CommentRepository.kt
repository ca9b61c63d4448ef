/*
 * Reads and writes comments in the local SQLite store through a BriteDatabase, using CommentModel
 * and EmojiCommentModel statements. A comment is stored as one row keyed by its id together with
 * inProfile and hashTag. Its replies are handed to ReplyRepository, and its reactions become emoji
 * rows that carry the same keys. getComments folds joined comment-and-reply rows back into Comment
 * objects. replaceComment uses getComments to find every stored copy of a comment before rewriting
 * its emoji rows. Every public method except insertCommentRows catches any Throwable, logs it with
 * Logger and returns normally, so callers never see a failure.
 */
package unnamed

import com.squareup.sqlbrite2.BriteDatabase

import android.database.sqlite.SQLiteDatabase
import com.cyvovel.sqlite.model.Comment

class CommentRepository(
        private val briteDatabase: BriteDatabase,
        private val replyDataSource: ReplyRepository
) {

    /**
     * Runs insertCommentRows inside one transaction. markSuccessful is reached only if every
     * insert succeeds. On any throw, the transaction ends unmarked, so its writes roll back, and
     * the error is only logged.
     */
    fun insertComment(comment: Comment, inProfile: Boolean, hashTag: String, isRefPost: Boolean) {
        val transaction = briteDatabase.newTransaction()
        try {
            val db = briteDatabase.writableDatabase
            val postId = comment.postId()
            insertCommentRows(comment, db, postId, inProfile, hashTag, isRefPost)
            transaction.markSuccessful()
        } catch (e: Throwable) {
            Logger.logError(e)
        } finally {
            transaction.end()
        }
    }

    /**
     * Deletes by owner with a single statement and no transaction. The number of affected rows is
     * ignored, so an unknown userId passes silently.
     */
    fun deleteByUserId(userId: String) {
        try {
            val deleteByOwnerStatement = CommentModel.DeleteByOwnerStatement(briteDatabase.writableDatabase)
            deleteByOwnerStatement.bind(userId)
            deleteByOwnerStatement.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.logError(e)
        }

    }

    /**
     * Returns an empty list when the query yields no rows. On an error, it returns the comments
     * completed so far and drops the one still being built.
     */
    fun getComments(id: String): List<Comment> {
        val comments = mutableListOf<Comment>()
        try {

            val query = Comment.FACTORY.query(id)
            briteDatabase.readableDatabase.rawQuery(query.sql, query.args).use {
                if (it.moveToFirst()) {
                    var previousComment = Comment.fromCommentWithReply(Comment.CommentWithReply.MAPPER.map(it))

                    // Consecutive rows of the same comment are merged into one comment
                    while (it.moveToNext()) {
                        val commentWithReply = Comment.CommentWithReply.MAPPER.map(it)
                        // A new comment starts whenever id, inProfile or hashTag changes, so one
                        // id stored under two hashtags yields two entries. For example, rows (c1,
                        // tagA, r1), (c1, tagA, r2), (c1, tagB, r3) give one comment built from
                        // the r1 and r2 rows and a second built from r3. Rows of one comment must
                        // be adjacent in the result, or that comment splits into several entries.
                        if (previousComment.id() != commentWithReply.COMMENT().id() ||
                                previousComment.inProfile() != commentWithReply.COMMENT().inProfile() ||
                                previousComment.hashTag() != commentWithReply.COMMENT().hashTag()) {

                            comments.add(previousComment)
                            previousComment = Comment.fromCommentWithReply(commentWithReply)
                        } else {
                            previousComment.addData(commentWithReply)
                        }
                    }
                    // The loop adds a comment only on a key change, so the last one is added here.
                    comments.add(previousComment)
                }
            }
        } catch (e: Throwable) {
            Logger.logError(e)
        }
        return comments
    }

    /**
     * Writes the comment row, then its replies, then its emoji rows, with no transaction or catch
     * of its own. insertComment supplies both, and any other caller must do the same.
     */
    fun insertCommentRows(comment: Comment, db: SQLiteDatabase, postId: String, inProfile: Boolean, hashTag: String, isRefPost: Boolean) {
        val insertCommentStatement = CommentModel.InsertCommentStatement(db)
        // Arguments are positional and must follow the parameter order of
        // InsertCommentStatement.bind. inProfile, hashTag and isRefPost come from the caller, not
        // from comment.
        insertCommentStatement.bind(
                comment.id(),
                inProfile,
                hashTag,
                postId,
                comment.repliesCount(),
                comment.postedByPage(),
                comment.textExpanded(),
                comment.groupId(),
                comment.pageId(),
                comment.pageIsVerified(),
                comment.eventId(),
                comment.ownerId(),
                comment.ownerName(),
                comment.ownerAvatar(),
                comment.isNSFWAvatar(),
                comment.local(),
                comment.pending(),
                comment.canEmojify(),
                comment.attachmentHasLocalUrls(),
                comment.canRemove(),
                comment.canEdit(),
                comment.follows(),
                comment.currentUserPost(),
                comment.createdAt(),
                comment.editedAt(),
                comment.textPlain(),

                comment.photoId(),
                comment.photoName(),
                comment.photoMime(),
                comment.photoUrl(),
                comment.photoHeight(),
                comment.photoWidth(),
                comment.photoIsAnimated(),
                comment.hasPhoto(),

                comment.audioUrl(),
                comment.audioDuration(),
                comment.hasAudio(),

                comment.linkUrl(),
                comment.linkTitle(),
                comment.linkDescription(),
                comment.linkThumbnail(),
                comment.hasLink(),
                comment.linkThumbnailExists(),

                comment.stickerPackage(),
                comment.stickerId(),

                comment.documentName(),
                comment.documentExtension(),
                comment.documentUrl(),
                comment.documentWebUrl(),
                comment.documentSize(),
                comment.documentLongSize(),
                isRefPost
        )
        insertCommentStatement.statement.executeInsert()

        // Each reply is stored under the same inProfile, hashTag and isRefPost as its comment.
        for (reply in comment.replies) {
            replyDataSource.insertReply(reply, inProfile, hashTag, isRefPost)
        }

        // Emojicons without an emojiKey are dropped before numbering, so stored indexes stay
        // contiguous. For [a, no key, b], a gets 0 and b gets 1.
        val commentEmojicons = comment
                .emojicons.filter { it.emojiKey != null }

        for ((index, commentEmojicon) in commentEmojicons.withIndex()) {
            val emoji = EmojiCommentModel.InsertEmojiStatement(db)
            // Each emoji row repeats the comment's id, inProfile, hashTag and isRefPost, tying it
            // to this stored copy of the comment.
            emoji.bind(
                    index,
                    commentEmojicon.emojiKey?.shortName ?: "",
                    commentEmojicon.count,
                    commentEmojicon.userReacted,
                    comment.id(),
                    inProfile,
                    hashTag,
                    isRefPost
            )
            emoji.statement.executeInsert()
        }
    }

    fun deleteComment(id: String) {
        try {
            val deleteByIdStatement = CommentModel.DeleteByIdStatement(briteDatabase.writableDatabase)
            deleteByIdStatement.bind(id)
            deleteByIdStatement.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.logError(e)
        }

    }

    /**
     * Like the other single-statement updates here, it runs outside a transaction, ignores the
     * affected-row count and only logs errors. bind takes the new count first, then the id.
     */
    fun updateCommentCount(id: String, repliesCount: Int) {
        try {
            val updateStatusStatement = CommentModel.UpdateRepliesCountStatement(briteDatabase.writableDatabase)
            updateStatusStatement.bind(repliesCount, id)
            updateStatusStatement.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.logError(e)
        }
    }

    fun updateCommentFlag(id: String, isFollowed: Boolean) {
        try {
            val updateStatusStatement = CommentModel.UpdateFollowsStatement(briteDatabase.writableDatabase)
            // bind order is isFollowed, then id.
            updateStatusStatement.bind(isFollowed, id)
            updateStatusStatement.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.logError(e)
        }
    }

    /**
     * Sets the text and the edit time in one statement. bind order is editedAt, text, id.
     */
    fun updateCommentText(id: String, text: String, editedAt: Long) {
        try {
            val updateStatusStatement = CommentModel.UpdateEditedTextStatement(briteDatabase.writableDatabase)
            updateStatusStatement.bind(editedAt, text, id)
            updateStatusStatement.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.logError(e)
        }
    }

    /**
     * Rewrites the comment's emoji rows inside one transaction, so a failure leaves the previous
     * rows in place.
     */
    fun replaceComment(comment: Comment) {
        val transaction = briteDatabase.newTransaction()
        try {
            val emojiComment = EmojiCommentModel.DeleteEmojiStatement(briteDatabase.writableDatabase)
            emojiComment.bind(comment.id())
            emojiComment.statement.executeUpdateDelete()
            // Every stored copy returned by getComments gets its own full set of emoji rows. With
            // two copies and three emojicons, six rows are inserted.
            val query = getComments(comment.id())
            for (commentQuery in query) {
                // Indexes here count every entry of comment.emojicons, whereas insertCommentRows
                // numbers only those that have an emojiKey.
                for ((index, commentEmojicon) in comment.emojicons.withIndex()) {
                    val emoji = EmojiCommentModel.InsertEmojiStatement(briteDatabase.writableDatabase)
                    emoji.bind(index, commentEmojicon.emojiKey?.shortName ?: "", commentEmojicon.count, commentEmojicon.userReacted, commentQuery.id(), commentQuery.inProfile(), commentQuery.hashTag(), commentQuery.isRefpost())
                    emoji.statement.executeInsert()
                }
            }

            transaction.markSuccessful()
        } catch (e: Throwable) {
            Logger.logError(e)
        } finally {
            transaction.end()
        }
    }

    /**
     * Executes UpdateTextExpandedStatement with bind order isRefpost, id, inProfile, hashTag,
     * textExpanded. What each value sets is decided by that statement.
     */
    fun updateCommentHashTag(id: String, hashTag: String, inProfile: Boolean, isRefpost: Boolean, textExpanded: Boolean) {
        try {
            val updateStatusStatement = CommentModel.UpdateTextExpandedStatement(briteDatabase.writableDatabase)
            updateStatusStatement.bind(isRefpost, id, inProfile, hashTag, textExpanded)
            updateStatusStatement.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.logError(e)
        }
    }
}
