/*
 * Stores replies and their emoji reactions in SQLite through a BriteDatabase, using generated
 * statement classes for writes and a joined select for reads. A reply row is identified by its id
 * together with inProfile and hashTag, and inserts and flag updates also bind isRefpost. Every
 * method catches any Throwable and only logs it, so callers get no error signal. A failed write is
 * dropped, and a failed read returns whatever replies were gathered before the failure.
 */
package unnamed

import com.cyvovel.sqlite.model.EmojiReply
import com.squareup.sqlbrite2.BriteDatabase
import com.cyvovel.sqlite.model.Reply

class ReplyRepository(private val database: BriteDatabase) {

    /**
     * Inserts the reply row first and then one emoji row for each emojicon that has a key. These
     * steps run without a transaction, so a failure part way leaves the reply stored with only
     * some of its emojis.
     */
    fun insertReply(reply: Reply, inProfile: Boolean, hashTag: String, isRefpost: Boolean) {
        val db = database
        try {
            val insertReply = Reply2.ReplyInsert(db.writableDatabase)

            // The argument order must match the generated ReplyInsert bind. inProfile, hashTag and
            // isRefpost come from the caller, not from the reply.
            insertReply.bind(reply.id(), inProfile, hashTag, reply.commentId(), reply.postId(), reply.postedByPage(), reply.textExpanded(), reply.groupId(), reply.pageId(), reply.pageIsVerified(), reply.eventId(),
                    reply.ownerId(), reply.ownerName(), reply.ownerAvatar(), reply.isNSFWAvatar, reply.local(), reply.pending(), reply.canEmojify(), reply.attachmentHasLocalUrls(),
                    reply.canRemove(), reply.canEdit(), reply.currentUserPost(), reply.createdAt(), reply.editedAt(), reply.textPlain(), reply.photoId(), reply.photoName(),
                    reply.photoMime(), reply.photoUrl(), reply.photoHeight(), reply.photoWidth(), reply.photoIsAnimated(), reply.hasPhoto(), reply.audioUrl(), reply.audioDuration(), reply.hasAudio(),
                    reply.linkUrl(), reply.linkTitle(), reply.linkDescription(), reply.linkThumbnail(), reply.hasLink(), reply.linkThumbnailExists(),
                    reply.stickerPackage(), reply.stickerId(), reply.documentName(), reply.documentExtension(),
                    reply.documentUrl(), reply.documentWebUrl(), reply.documentSize(), reply.documentLongSize(), isRefpost)
            insertReply.statement.executeInsert()

            val emojis: List<DisplayEmoji> = reply.emojicons
            // Filtering happens before indexing, so emojis [a, keyless, b] are stored at positions
            // 0 and 1, not 0 and 2.
            emojis.filter{it.emojiKey != null }.forEachIndexed { position, emoji ->
                val bindings = EmojiReplyModel.InsertReplyStatement(db.writableDatabase)
                // The filter has already dropped keyless emojis, so the empty-name fallback is not
                // reached in this path.
                bindings.bindValues(position, emoji.emojiKey?.shortName ?: "", emoji.count, emoji.userReacted,
                        reply.id(), inProfile, hashTag, isRefpost)

                bindings.statement.executeInsert()
            }

        } catch (e: Throwable) {
            Logger.logError(e)
        }
    }

    fun deleteRepliesByUser(userId: String) {
        val db = database
        try {
            val deleteRepliesByOwner = Reply2.DeleteByOwner(db.writableDatabase)
            deleteRepliesByOwner.bind(userId)
            deleteRepliesByOwner.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.logError(e)
        }
    }

    /**
     * Reads a reply through a join that yields one row per reply and emoji pair, then folds
     * consecutive rows of the same reply into one Reply. The fold only works if the query returns
     * a reply's rows next to each other. For example, rows R1+e1, R1+e2, R2+e3 produce two
     * replies: the first built from two rows, the second from one.
     */
    fun getReplies(id: String): List<Reply> {
        val replies: MutableList<Reply> = mutableListOf()

        val db = database
        try {
            val replyQuery = Reply.FACTORY.buildSelect(id)
            val cursor = db.readableDatabase.rawQuery(replyQuery.sql, replyQuery.args)

            // use closes the cursor even if mapping throws.
            cursor.use { cursor ->
                if (cursor.moveToFirst()) {
                    // The first row seeds the current reply. An empty result skips all of this and
                    // returns an empty list.
                    var p = Reply.fromReplyWithEmoji(Reply.ReplyWithEmoji.MAPPER.map(cursor))

                    // Rows of the same reply are merged into one reply with all its emojis
                    while (cursor.moveToNext()) {
                        val value = Reply.ReplyWithEmoji.MAPPER.map(cursor)
                        // Rows are treated as the same reply when id, inProfile and hashTag all
                        // match; isRefpost is not compared.
                        if (p.id() == value.REPLY().id() && p.inProfile() == value.REPLY().inProfile() && p.hashTag() == value.REPLY().hashTag()) {
                            p.addEmoji(value.EMOJI_REPLY() as EmojiReply)
                        } else {
                            // A key change closes the current reply and starts a new one from this
                            // row.
                            replies.add(p)
                            p = Reply.fromReplyWithEmoji(value)

                        }

                    }

                    // The last reply is added after the loop because no later row closes it.
                    replies.add(p)
                }
            }
        } catch (e: Throwable) {
            Logger.logError(e)
        }

        return replies
    }

    fun deleteReply(id: String) {
        val db = database
        try {
            val deleteReply = Reply2.DeleteById(db.writableDatabase)
            deleteReply.bind(id)
            deleteReply.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.logError(e)
        }
    }

    fun updateReplyText(id: String, text: String, editedAt: Long) {
        val db = database
        try {
            val updateReplyText =
                    Reply2.EditedTextUpdater(db.writableDatabase)

            // The bind order is editedAt, text, id, following the generated updater rather than
            // this method's parameter order.
            updateReplyText.bind(editedAt, text, id)
            updateReplyText.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.logError(e)
        }
    }

    /**
     * Rewrites a reply's emoji rows inside one transaction. It deletes the existing emoji rows for
     * the id, then, for every stored copy of the reply returned by getReplies, inserts the given
     * reply's emojicons. Each copy keeps its own inProfile, hashTag and isRefpost, so the same
     * emojis are written under every context the reply is stored in.
     */
    fun replaceReplyEmojis(reply: Reply) {
        val db = database
        val transaction = db.newTransaction()
        try {
            val deleteCommentEmojis =
                    EmojiReplyModel.DeleteReplyStatement(db.writableDatabase)

            deleteCommentEmojis.bindReplyId(reply.id())
            deleteCommentEmojis.statement.executeUpdateDelete()

            // This read runs inside the transaction after the delete, so it sees the database as
            // the delete left it.
            val replies = getReplies(reply.id())
            replies.forEach { currentReply ->
                reply.emojicons.forEachIndexed { position, emoji ->
                    val bindings = EmojiReplyModel.InsertReplyStatement(db.writableDatabase)
                    // Unlike insertReply, keyless emojis are not skipped here: they fall back to
                    // an empty short name, and positions count every emoji.
                    bindings.bindValues(position, emoji.emojiKey?.shortName ?: "",
                            emoji.count, emoji.userReacted, currentReply.id(), currentReply.inProfile(), currentReply.hashTag(), currentReply.isRefpost()
                    )
                    bindings.statement.executeInsert()
                }
            }
            // The transaction is marked successful only after every delete and insert has
            // finished. If anything throws, end() in the finally block rolls the whole change
            // back.
            transaction.markSuccessful()
        } catch (e: Throwable) {
            Logger.logError(e)
        } finally {
            transaction.end()
        }
    }

    fun updateReplyFlags(id: String, hashTag: String, inProfile: Boolean, textExpanded: Boolean, isRefpost: Boolean) {
        val db = database
        try {
            val updateTextExpanded = Reply2.TextExpandedUpdater(db.writableDatabase)

            // The bind order puts textExpanded first, then the key fields id, inProfile, hashTag
            // and isRefpost, which differs from the parameter order.
            updateTextExpanded.bind(textExpanded, id, inProfile, hashTag, isRefpost)
            updateTextExpanded.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.logError(e)
        }
    }
}
