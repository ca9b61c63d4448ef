/*
 * Reads and writes posts and their child rows (comments, documents, media, poll options and
 * emojicons) in SQLite through a BriteDatabase. Post getters build a query with Post.FACTORY and
 * pass it to queryPosts, which merges consecutive joined rows of the same post into one Post; the
 * media and document getters map cursor rows directly. Writers bind generated statements and run
 * them, and the multi-step writers wrap their work in one transaction. Child rows are keyed by
 * post id together with inProfile, hashTag and isRefpost, so one post id can be stored several
 * times. Most methods catch Throwable and only log it, so failures show up as empty results or
 * silent no-ops.
 */
package unnamed

import com.squareup.sqlbrite2.BriteDatabase
import com.cyvovel.application.App

import android.database.sqlite.SQLiteDatabase
import com.cyvovel.sqlite.model.Document
import com.cyvovel.sqlite.model.PollOption
import com.cyvovel.sqlite.model.Post
import com.cyvovel.sqlite.model.PostMedia

/**
 * Repository over the post tables; commentDataSource writes comment rows during insertPost, and
 * emojiParser is passed to Post.fromPostWithData and addData when rows become Post objects.
 */
class PostDataSource(
    private val briteDatabase: BriteDatabase,
    private val commentDataSource: CommentRepository,
    private val emojiParser: EmojiParser
) {

    // region @GETTERS

    fun getPostById(id: String): List<Post> {
        // Returns a list because queryPosts treats rows with the same id but a different
        // inProfile, hashTag or isRefpost as separate posts, so one id can yield several Post
        // objects; replacePostEmojicons relies on this.
        return queryPosts(Post.FACTORY.queryFeaturedById(id))
    }

    fun getWrapperPosts(wrapperId: String): List<Post> {
        return queryPosts(Post.FACTORY.queryByWrapper(wrapperId))
    }

    fun getEventPosts(eventId: String): List<Post> {
        return queryPosts(Post.FACTORY.queryFeaturedByEvent(eventId))
    }

    fun getUserPosts(groupId: String, ownerId: String): List<Post> {
        return queryPosts(Post.FACTORY.queryGroupOwnerInProfile(groupId, ownerId))
    }

    /**
     * Like the other WithLimit getters, limit is passed unchanged to the generated query, and the
     * resulting rows still go through the merge in queryPosts.
     */
    fun getUserPostsWithLimit(groupId: String, ownerId: String, limit: Long): List<Post> {
        return queryPosts(Post.FACTORY.queryGroupOwnerLimit(groupId, ownerId, limit))
    }

    fun getGroupFeaturedPosts(groupId: String): List<Post> {
        return queryPosts(Post.FACTORY.queryFeaturedByGroup(groupId))
    }

    fun getChatThreadPosts(chatThreadId: String): List<Post> {
        return queryPosts(Post.FACTORY.queryByChatThread(chatThreadId))
    }

    fun getPagePosts(pageId: String): List<Post> {
        return queryPosts(Post.FACTORY.queryFeaturedByPage(pageId))
    }

    fun getPendingGroupPosts(groupId: String): List<Post> {
        return queryPosts(Post.FACTORY.queryGroupPending(groupId))
    }

    fun getPendingEventPosts(eventId: String): List<Post> {
        return queryPosts(Post.FACTORY.queryEventPending(eventId))
    }

    fun getChatThreadPostsWithLimit(chatThreadId: String, limit: Long): List<Post> {
        return queryPosts(Post.FACTORY.queryByChatThreadLimit(chatThreadId, limit))
    }

    fun getPagePostsWithLimit(pageId: String, limit: Long): List<Post> {
        return queryPosts(Post.FACTORY.queryFeaturedByPageLimit(pageId, limit))
    }

    fun getEventPostsWithLimit(eventId: String, limit: Long): List<Post> {
        return queryPosts(Post.FACTORY.queryFeaturedByEventLimit(eventId, limit))
    }

    fun getGroupPostsWithLimit(groupId: String, limit: Long): List<Post> {
        return queryPosts(Post.FACTORY.queryFeaturedGroupLimit(groupId, limit))
    }

    fun getWrapperPostsWithLimit(wrapperId: String, limit: Long): List<Post> {
        return queryPosts(Post.FACTORY.queryByWrapperLimit(wrapperId, limit))
    }

    fun getContactsPosts(): List<Post> {
        // The literal "contacts" is the group value given to the query; getContactsPostsWithLimit
        // uses the same literal, so change both together.
        return queryPosts(Post.FACTORY.queryGroupWithoutPage("contacts"))
    }

    fun getContactsPostsWithLimit(limit: Long): List<Post> {
        return queryPosts(Post.FACTORY.queryGroupWithoutPageLimit("contacts", limit))
    }

    /**
     * Returns the first matching row only; null when no row matches or when the query or mapping
     * throws, in which case the error is logged.
     */
    fun getPostMedia(mediaId: String): PostMedia? {
        var media: PostMedia? = null
        try {
            val headerPostMedia = PostMedia.FACTORY.selectMediaById(mediaId)
            val cursor = briteDatabase.readableDatabase
                .rawQuery(headerPostMedia.sql, headerPostMedia.args)
            // use closes the cursor even if mapping throws, and media is assigned from inside the
            // lambda because it is a captured var.
            cursor.use { c ->
                if (c.moveToFirst()) {
                    media = PostMedia.MAPPER.map(c) as PostMedia
                }
            }
        } catch (e: Throwable) {
            Logger.log(e)
        }
        return media
    }

    fun getPostMedias(
        postId: String,
        inProfile: Boolean,
        hashTag: String,
        isRefpost: Boolean
    ): List<PostMedia> {
        val incoming = ArrayList<PostMedia>()
        try {
            // Medias are selected by the full four-part key, so the copy stored for a reshared
            // post (isRefpost true) is kept apart from the post's own copy.
            val headerPostMedia = PostMedia.FACTORY.selectPostMedias(postId, inProfile, hashTag, isRefpost)
            val cursor = briteDatabase.readableDatabase
                .rawQuery(headerPostMedia.sql, headerPostMedia.args)
            // If mapping fails partway through, the rows already added stay in incoming and that
            // partial list is returned after the error is logged.
            cursor.use { c ->
                if (c.moveToFirst()) {
                    // do-while after moveToFirst so the first row is mapped before the cursor
                    // advances; an empty cursor skips the loop and an empty list is returned.
                    do {
                        incoming.add(PostMedia.MAPPER.map(c) as PostMedia)
                    } while (c.moveToNext())
                }
            }
        } catch (e: Throwable) {
            Logger.log(e)
        }
        return incoming
    }

    fun getDocuments(
        postId: String,
        inProfile: Boolean,
        hashTag: String
    ): List<Document> {
        val incoming = ArrayList<Document>()
        try {
            // Documents are selected by postId, inProfile and hashTag only; isRefpost, which
            // insertPost writes, is not part of this query.
            val subQuery = Document.FACTORY.queryByPostIdAndHashTag(postId, inProfile, hashTag)
            val cursor = briteDatabase.readableDatabase
                .rawQuery(subQuery.sql, subQuery.args)
            cursor.use { c ->
                if (c.moveToFirst()) {
                    do {
                        incoming.add(Document.MAPPER.map(c) as Document)
                    } while (c.moveToNext())
                }
            }
        } catch (e: Throwable) {
            Logger.log(e)
        }
        return incoming
    }

    /**
     * Same single-row pattern as getPostMedia: first match or null, with errors logged.
     */
    fun getDocument(fileId: String): Document? {
        var document: Document? = null
        try {
            val headerDocument = Document.FACTORY.queryById(fileId)
            val cursor = briteDatabase.readableDatabase
                .rawQuery(headerDocument.sql, headerDocument.args)
            cursor.use { c ->
                if (c.moveToFirst()) {
                    document = Document.MAPPER.map(c) as Document
                }
            }
        } catch (e: Throwable) {
            Logger.log(e)
        }
        return document
    }

    // endregion @GETTERS

    // region @SETTERS

    fun insertPost(
        post: Post,
        db: SQLiteDatabase,
        isRefpost: Boolean
    ) {
        // insertPost has no try/catch, so any failure propagates to the caller; insertPosts relies
        // on that to roll back the whole batch. Values must be bound in the exact column order the
        // generated statement expects, with isRefpost last.
        val statement = Post2.InsertPost(db)
        statement.bind(
            post.id(),
            post.wrapperId(),
            post.chatThreadId(),
            post.localCreatedAt(),
            post.publicPost(),
            post.groupId(),
            post.groupName(),
            post.groupColor(),
            post.eventId(),
            post.pageId(),
            post.pageIsVerified(),
            post.pageName(),
            post.postedByPage(),
            post.hasEventData(),
            post.ownerId(),
            post.ownerName(),
            post.ownerAvatar(),
            post.isNSFWAvatar(),
            post.local(),
            post.pending(),
            post.attachmentHasLocalUrls(),
            post.canRemove(),
            post.canEdit(),
            post.currentUserPost(),
            post.createdAt(),
            post.editedAt(),
            post.textPlain(),
            post.linkUrl(),
            post.linkTitle(),
            post.linkDescription(),
            post.linkThumbnail(),
            post.linkThumbnailWidth(),
            post.linkThumbnailHeight(),
            post.hasLink(),
            post.linkThumbnailExists(),
            post.hasPhoto(),
            post.singlePostOnlyEntity(),
            post.albumName(),
            post.isFeatured(),
            post.canReshare(),
            post.canRepost(),
            post.canComment(),
            post.canFeature(),
            post.canEmojify(),
            post.canDownload(),
            post.follows(),
            post.isContextMode(),
            post.textExpanded(),
            post.commentsCount(),
            post.mediasCount(),
            post.sharesCount(),
            post.albumPreviewName(),
            post.albumPreviewCount(),
            post.albumPreviewImage(),
            post.eventName(),
            post.eventDescription(),
            post.eventLocation(),
            post.eventImageUrl(),
            post.eventTime(),
            post.eventParticipationType(),
            post.eventIsAllDay(),
            post.eventIsPrivate(),
            post.eventStartDate(),
            post.eventEndDate(),
            post.pollQuestion(),
            post.pollClosed(),
            post.pollVoted(),
            post.pollContainsImageOptions(),
            post.pollExpanded(),
            post.pollEndDate(),
            post.pollVotes(),
            post.stickerPackage(),
            post.stickerId(),
            post.refId(),
            post.refRemoved(),
            post.inProfile(),
            post.hashTag(),
            isRefpost
        )
        statement.statement.executeInsert()

        // A reshared post is stored recursively with isRefpost forced to true, whatever the outer
        // flag is, and through the same db, so it joins the caller's transaction.
        post.resharedPost?.let { insertPost(it, db, true) }

        // Comments are stored under the parent post's id, inProfile and hashTag and the outer
        // isRefpost, matching the key used by the other child rows.
        for (comment in post.comments) {
            commentDataSource.insertCommentRows(comment, db, post.id(), post.inProfile(), post.hashTag(), isRefpost)
        }

        // A fresh statement is built per file; the post id column comes from file.postId(), while
        // inProfile and hashTag come from the parent post.
        for (file in post.files) {
            val documentInsertStatement = DocumentModel.DocumentInsertStatement(db)
            documentInsertStatement.bind(
                file.id(),
                file.name(),
                post.inProfile(),
                post.hashTag(),
                file.postId(),
                file.extension(),
                file.size(),
                file.url(),
                file.webUrl(),
                file.longSize(),
                file.mime(),
                file.duration(),
                isRefpost
            )
            documentInsertStatement.statement.executeInsert()
        }

        for (media in post.medias) {
            // Media rows take the post id from the parent post, not from the media item.
            val postMediaInsertStatement = MediaItem.PostMediaInsert(db, PostMedia.FACTORY)
            postMediaInsertStatement.bind(
                post.inProfile(),
                post.hashTag(),
                post.id(),
                media.mediaId(),
                media.type(),
                media.itemId(),
                media.imageWidth(),
                media.imageHeight(),
                media.mime(),
                media.imageUrl(),
                media.name(),
                media.videoUrlTemplate(),
                media.availableVideoResolutions(),
                media.localUrl(),
                isRefpost
            )
            postMediaInsertStatement.statement.executeInsert()
        }

        for (option in post.pollOptions) {
            // Poll option rows take their post id from option.postId(), with inProfile and hashTag
            // taken from the parent post.
            val insertPollOption = PollOption2.InsertPollOption(db)
            insertPollOption.bind(
                option.postId(),
                post.inProfile(),
                post.hashTag(),
                option.text(),
                option.votes(),
                option.imageWidth(),
                option.imageHeight(),
                option.imagePreviewHeight(),
                option.imageUrl(),
                option.imageMime(),
                option.position(),
                option.displayingPosition(),
                option.selected(),
                isRefpost
            )
            insertPollOption.statement.executeInsert()
        }
        // Only emojicons with a key are stored
        val emojicons = ArrayList<DisplayEmoji>()
        for (emojicon in post.emojicons) {
            if (emojicon.emojiKey != null) {
                emojicons.add(emojicon)
            }
        }
        // index counts only the kept emojicons, so stored positions run 0..n-1 with no gaps; for
        // [A with key, B without key, C with key], A gets 0 and C gets 1.
        var index = 0
        for (emojicon in emojicons) {
            val insertEmojicon = EmojiPostModel.InsertEmojicon(db)
            insertEmojicon.bind(
                index++,
                emojicon.emojiKey?.shortName ?: "",
                emojicon.count,
                emojicon.userReacted,
                post.id(),
                post.inProfile(),
                post.hashTag(),
                isRefpost
            )
            insertEmojicon.statement.executeInsert()
        }
    }

    /**
     * Writes through briteDatabase.writableDatabase instead of a passed db, and catches its own
     * errors. A failed option is logged and skipped, so the callers' loops continue and their
     * transactions are still marked successful.
     */
    private fun insertPollOption(
        option: PollOption,
        inProfile: Boolean,
        hashTag: String,
        isRefpost: Boolean
    ) {
        try {
            val insertPollOption = PollOption2.InsertPollOption(briteDatabase.writableDatabase)
            insertPollOption.bind(
                option.postId(),
                inProfile,
                hashTag,
                option.text(),
                option.votes(),
                option.imageWidth(),
                option.imageHeight(),
                option.imagePreviewHeight(),
                option.imageUrl(),
                option.imageMime(),
                option.position(),
                option.displayingPosition(),
                option.selected(),
                isRefpost
            )
            insertPollOption.statement.executeInsert()
        } catch (e: Throwable) {
            Logger.log(e)
        }
    }

    /**
     * Inserts every post in one transaction. Any Throwable from any post, its reshare or its child
     * rows skips markSuccessful, so end() rolls back the whole batch. isRefpost defaults to false
     * for top-level posts.
     */
    fun insertPosts(
        posts: List<Post>,
        isRefpost: Boolean = false
    ) {
        val briteDatabase = briteDatabase
        val transaction = briteDatabase.newTransaction()
        try {
            val db = briteDatabase.writableDatabase
            for (post in posts) {
                insertPost(post, db, isRefpost)
            }
            // Reached only when every insertPost call returned normally.
            transaction.markSuccessful()
        } catch (e: Throwable) {
            Logger.log(e)
        } finally {
            // end() runs in finally, so the transaction is closed on both success and failure.
            transaction.end()
        }
    }

    /**
     * Like the other single-statement writers below, this builds a fresh statement on
     * writableDatabase, binds the key, runs executeUpdateDelete, discards the affected row count
     * and only logs failures.
     */
    fun deletePost(id: String) {
        try {
            val postDelete = Post2.DeleteById(briteDatabase.writableDatabase)
            postDelete.bind(id)
            postDelete.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.log(e)
        }
    }

    fun unfeatureGroupPosts(groupId: String) {
        try {
            // Keyed by group id only, so every stored copy of the group's posts is affected.
            val postUpdate = Post2.UnfeatureByGroup(briteDatabase.writableDatabase)
            postUpdate.bind(groupId)
            postUpdate.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.log(e)
        }
    }

    fun deleteWrapperPosts(wrapperId: String) {
        try {
            val postDelete = Post2.DeleteByWrapperId(briteDatabase.writableDatabase)
            postDelete.bind(wrapperId)
            postDelete.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.log(e)
        }
    }

    fun clearGroupPosts(groupId: String) {
        try {
            val postDelete = Post2.DeleteByGroupId(briteDatabase.writableDatabase)
            postDelete.bind(groupId)
            postDelete.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.log(e)
        }
    }

    fun clearEventPosts(eventId: String) {
        try {
            val postDelete = Post2.DeleteByEventId(briteDatabase.writableDatabase)
            postDelete.bind(eventId)
            postDelete.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.log(e)
        }
    }

    fun clearChatThreadPosts(chatThreadId: String) {
        try {
            val postDelete = Post2.DeleteByChatThreadId(briteDatabase.writableDatabase)
            postDelete.bind(chatThreadId)
            postDelete.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.log(e)
        }
    }

    fun clearUserGroupPosts(groupId: String, userId: String) {
        try {
            val postUpdate = Post2.DeleteByOwnerAndGroup(briteDatabase.writableDatabase)
            // Bind order is userId then groupId, the reverse of the parameter order, to match the
            // statement's placeholders.
            postUpdate.bind(userId, groupId)
            postUpdate.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.log(e)
        }
    }

    fun updatePostAlbumName(id: String, albumName: String?) {
        try {
            val postUpdate = Post2.UpdateAlbumName(briteDatabase.writableDatabase)
            // The new value is bound before the id; albumName may be null.
            postUpdate.bind(albumName, id)
            postUpdate.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.log(e)
        }
    }

    fun updateCommentsCount(id: String, commentsCount: Int) {
        try {
            val postUpdate = Post2.UpdateCommentsCount(briteDatabase.writableDatabase)
            // Sets the stored count to the given value; it does not add to the old one.
            postUpdate.bind(commentsCount, id)
            postUpdate.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.log(e)
        }
    }

    /**
     * Runs three steps in one transaction: set the closed flag, delete the poll options for the
     * four-part key, then insert the new options. Readers never see the options half-replaced
     * unless a single option insert fails, which insertPollOption only logs.
     */
    fun replacePollPost(
        id: String,
        inProfile: Boolean,
        hashTag: String,
        isRefpost: Boolean,
        pollClosed: Boolean,
        pollOptions: List<PollOption>
    ) {
        val briteDatabase = briteDatabase
        val transaction = briteDatabase.newTransaction()
        try {
            // The closed flag is keyed by id alone, so it changes every stored copy of the post,
            // while the option delete below uses the full key.
            val updatePollClosed = Post2.UpdatePollClosed(briteDatabase.writableDatabase)
            updatePollClosed.bind(pollClosed, id)
            updatePollClosed.statement.executeUpdateDelete()

            // this.briteDatabase is the same object as the local briteDatabase, so this statement
            // runs inside the same transaction.
            val deletePollOptions = PollOption2.DeletePollOptions(this.briteDatabase.writableDatabase)
            deletePollOptions.bind(id, inProfile, hashTag, isRefpost)
            deletePollOptions.statement.executeUpdateDelete()

            for (option in pollOptions) {
                insertPollOption(option, inProfile, hashTag, isRefpost)
            }
            transaction.markSuccessful()
        } catch (e: Throwable) {
            Logger.log(e)
        } finally {
            transaction.end()
        }
    }

    /**
     * Same delete-then-insert pattern as replacePollPost, but it updates the vote count and
     * voted flag instead of the closed flag.
     */
    fun replacePollPostWithPosition(
        id: String,
        inProfile: Boolean,
        hashTag: String,
        isRefpost: Boolean,
        pollVotes: Int,
        pollVoted: Boolean,
        pollOptions: List<PollOption>
    ) {
        val briteDatabase = briteDatabase
        val transaction = briteDatabase.newTransaction()
        try {
            val updatePollVotes = Post2.UpdatePollVotes(briteDatabase.writableDatabase)
            // Bind order is votes, voted flag, then id.
            updatePollVotes.bind(pollVotes, pollVoted, id)
            updatePollVotes.statement.executeUpdateDelete()

            val deletePollOptions = PollOption2.DeletePollOptions(this.briteDatabase.writableDatabase)
            deletePollOptions.bind(id, inProfile, hashTag, isRefpost)
            deletePollOptions.statement.executeUpdateDelete()

            for (option in pollOptions) {
                insertPollOption(option, inProfile, hashTag, isRefpost)
            }
            transaction.markSuccessful()
        } catch (e: Throwable) {
            Logger.log(e)
        } finally {
            transaction.end()
        }
    }

    /**
     * Same delete-then-insert pattern, but it rewrites every poll column on the post row before
     * the options are replaced.
     */
    fun replacePollPostWithQuestion(
        id: String,
        inProfile: Boolean,
        hashTag: String,
        isRefpost: Boolean,
        pollQuestion: String,
        pollVotes: Int,
        pollClosed: Boolean,
        pollVoted: Boolean,
        pollContainsImageOptions: Boolean,
        pollEndDate: Long,
        pollOptions: List<PollOption>
    ) {
        val briteDatabase = briteDatabase
        val transaction = briteDatabase.newTransaction()
        try {
            val updatePoll = Post2.UpdatePoll(briteDatabase.writableDatabase)
            // Bind order differs from the parameter order: question, closed, voted, image flag,
            // end date, votes, and id last.
            updatePoll.bind(
                pollQuestion,
                pollClosed,
                pollVoted,
                pollContainsImageOptions,
                pollEndDate,
                pollVotes,
                id
            )
            updatePoll.statement.executeUpdateDelete()

            val deletePollOptions = PollOption2.DeletePollOptions(this.briteDatabase.writableDatabase)
            deletePollOptions.bind(id, inProfile, hashTag, isRefpost)
            deletePollOptions.statement.executeUpdateDelete()

            for (option in pollOptions) {
                insertPollOption(option, inProfile, hashTag, isRefpost)
            }
            transaction.markSuccessful()
        } catch (e: Throwable) {
            Logger.log(e)
        } finally {
            transaction.end()
        }
    }

    fun updatePostText(
        id: String,
        text: String,
        editedAt: Long,
        createdAt: Long
    ) {
        try {
            val postEditedText = Post2.UpdateEditedText(briteDatabase.writableDatabase)
            // Bind order is editedAt, createdAt, text, then id.
            postEditedText.bind(
                editedAt,
                createdAt,
                text,
                id
            )
            postEditedText.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.log(e)
        }
    }

    /**
     * Updates the avatar on posts, comments and replies in one transaction, so all three tables
     * change together or, on failure, none do. Each update is keyed by group and owner.
     */
    fun updateOwnerAvatar(
        groupId: String,
        ownerId: String,
        ownerAvatar: String
    ) {
        val briteDatabase = briteDatabase
        val transaction = briteDatabase.newTransaction()
        try {
            val postUpdate = Post2.UpdateOwnerAvatar(briteDatabase.writableDatabase)
            // All three statements take avatar, groupId and ownerId in this same order.
            postUpdate.bind(ownerAvatar, groupId, ownerId)
            postUpdate.statement.executeUpdateDelete()

            val commentUpdate = CommentModel.UpdateOwnerAvatarStatement(briteDatabase.writableDatabase)
            commentUpdate.bind(ownerAvatar, groupId, ownerId)
            commentUpdate.statement.executeUpdateDelete()

            val replyUpdate = Reply2.OwnerAvatarUpdater(briteDatabase.writableDatabase)
            replyUpdate.bind(ownerAvatar, groupId, ownerId)
            replyUpdate.statement.executeUpdateDelete()

            transaction.markSuccessful()
        } catch (e: Throwable) {
            Logger.log(e)
        } finally {
            transaction.end()
        }
    }

    fun deleteUserPosts(userId: String) {
        try {
            val postDelete = Post2.DeleteByOwnerId(briteDatabase.writableDatabase)
            postDelete.bind(userId)
            postDelete.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.log(e)
        }
    }

    fun updatePostFollows(postId: String, follows: Boolean) {
        try {
            val postUpdate = Post2.UpdateFollows(briteDatabase.writableDatabase)
            postUpdate.bind(follows, postId)
            postUpdate.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.log(e)
        }
    }

    /**
     * Takes no argument; the statement has no bound key and removes the wrapped posts as a whole.
     */
    fun deleteAllWrapperPosts() {
        try {
            val postUpdate = Post2.DeleteWrappedPosts(briteDatabase.writableDatabase)
            postUpdate.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.log(e)
        }
    }

    fun deletePagePosts(pageId: String) {
        try {
            val postDelete = Post2.DeleteByPageId(briteDatabase.writableDatabase)
            postDelete.bind(pageId)
            postDelete.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.log(e)
        }
    }

    /**
     * Deletes the post's emojicons by id alone, which removes them for every stored copy. It then
     * reloads the stored copies through getPostById and reinserts the new list once for each copy,
     * under that copy's inProfile, hashTag and isRefpost.
     */
    fun replacePostEmojicons(post: Post) {
        val briteDatabase = briteDatabase
        val transaction = briteDatabase.newTransaction()
        try {
            val deleteEmojicons = EmojiPostModel.DeletePostEmojicons(briteDatabase.writableDatabase)
            deleteEmojicons.bind(post.id())
            deleteEmojicons.statement.executeUpdateDelete()

            // Example: a post stored twice, in profile and under a hashtag, with 3 emojicons gives
            // 6 inserts. If getPostById returns nothing, the delete still commits and nothing is
            // reinserted.
            for (storedPost in getPostById(post.id())) {
                // Unlike insertPost, this loop does not drop emojicons without a key; they are
                // stored with an empty short name and still take an index position.
                for ((index, emojicon) in post.emojicons.withIndex()) {
                    val ins = EmojiPostModel.InsertEmojicon(briteDatabase.writableDatabase)
                    ins.bind(
                        index,
                        emojicon.emojiKey?.shortName ?: "",
                        emojicon.count,
                        emojicon.userReacted,
                        storedPost.id(),
                        storedPost.inProfile(),
                        storedPost.hashTag(),
                        storedPost.isRefpost()
                    )
                    ins.statement.executeInsert()
                }
            }
            transaction.markSuccessful()
        } catch (e: Throwable) {
            Logger.log(e)
        } finally {
            transaction.end()
        }
    }

    fun updatePostFlags(
        postId: String,
        publicPost: Boolean,
        canReshare: Boolean,
        canRepost: Boolean
    ) {
        try {
            val updateFlags = Post2.UpdatePublicPost(briteDatabase.writableDatabase)
            // Despite the statement's name, this one update sets all three flags for the post id.
            updateFlags.bind(publicPost, canReshare, canRepost, postId)
            updateFlags.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.log(e)
        }
    }

    fun updateTextExpanded(
        id: String,
        hashTag: String,
        inProfile: Boolean,
        textExpanded: Boolean,
        isRefpost: Boolean
    ) {
        try {
            val updateTextExpanded = Post2.UpdateTextExpanded(briteDatabase.writableDatabase)
            // Keyed by the full four-part key, so only one stored copy of the post changes its
            // expanded state.
            updateTextExpanded.bind(textExpanded, id, inProfile, hashTag, isRefpost)
            updateTextExpanded.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.log(e)
        }
    }

    fun unfeatureEventPosts(eventId: String) {
        try {
            val postUnfeatureByEvent = Post2.UnfeatureByEvent(briteDatabase.writableDatabase)
            postUnfeatureByEvent.bind(eventId)
            postUnfeatureByEvent.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.log(e)
        }
    }

    fun setPending(postId: String, pending: Boolean) {
        try {
            val postUpdate = Post2.UpdatePending(briteDatabase.writableDatabase)
            postUpdate.bind(pending, postId)
            postUpdate.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.log(e)
        }
    }

    fun setPostFeatured(postId: String) {
        try {
            val postUpdate = Post2.UpdateFeatured(briteDatabase.writableDatabase)
            // Only the id is bound; the featured value written is fixed inside the statement.
            postUpdate.bind(postId)
            postUpdate.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.log(e)
        }
    }

    fun setPollExpanded(id: String) {
        try {
            val post = Post2.UpdatePollExpanded(briteDatabase.writableDatabase)
            // Binds only the id, so the expanded value is fixed by the statement.
            post.bind(id)
            post.statement.executeUpdateDelete()
        } catch (e: Throwable) {
            Logger.log(e)
        }
    }

    // endregion @SETTERS

    // region @PRIVATE

    private fun queryPosts(query: SqlQuery): List<Post> {
        // Returns an empty list when there are no rows. On an error, the posts completed so far
        // are returned and the post being built is dropped.
        val posts = ArrayList<Post>()
        try {
            val cursor = briteDatabase.readableDatabase
                .rawQuery(query.sql, query.args)
            cursor.use { c ->
                if (c.moveToFirst()) {
                    // Consecutive rows of the same post are merged into one Post
                    var post = Post.fromPostWithData(Post.PostWithData.MAPPER.map(c), emojiParser)
                    // Each further row either adds data to the current post or, when the key
                    // changes, finishes it and starts a new one.
                    while (c.moveToNext()) {
                        val postWithData = Post.PostWithData.MAPPER.map(c)
                        // The merge key is id, inProfile, hashTag and isRefpost. Rows R1(p1,
                        // profile), R2(p1, profile) and R3(p2) give [p1 built from R1 and R2, p2].
                        // Only adjacent rows merge, so the query must keep each post's rows
                        // together, or the same post comes back as duplicates.
                        if (post.id() == postWithData.ROOT_POST().id() &&
                            post.inProfile() == postWithData._inProfile() &&
                            post.hashTag() == postWithData._hashTag() &&
                            post.isRefpost() == postWithData.ROOT_POST().isRefpost()
                        ) {
                            post.addData(postWithData, emojiParser)
                        } else {
                            posts.add(post)
                            post = Post.fromPostWithData(postWithData, emojiParser)
                        }
                    }
                    // Adds the last post, which the loop never reaches because no later row
                    // changes the key.
                    posts.add(post)
                }
            }
        } catch (e: Throwable) {
            Logger.log(e)
        }
        return posts
    }

    // endregion @PRIVATE

    companion object {
        /**
         * Built from App.component on first access; Kotlin's default lazy is synchronized, so
         * concurrent first calls still get one instance.
         */
        val instance: PostDataSource by lazy { App.component.providePostDataSource() }
    }
}
