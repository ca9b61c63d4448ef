/*
 * Loads a comment, its post and its replies for replying, keeps them in memory and in the local
 * store, and prepares the data sent with a new reply. getAnswerResult fetches the post when none
 * is held, then the comment, then the first page of replies. getPagedPosts later adds older pages,
 * starting from an offset equal to the number of replies already held. The comment field and the
 * inherited post are the shared state: getPosts dereferences both with !!, so a successful load,
 * or reloadFromStore with a post already held, must come first. Each network failure ends as a
 * cancelled result when the response was cached, and otherwise as a result carrying its no-network
 * and not-found flags.
 */
package unnamed

import com.cyvovel.application.App

import android.util.Pair
import com.cyvovel.model.entity.answer.AnswerResultData
import com.cyvovel.model.entity.answer.NetworkAnswer
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Comment
import com.cyvovel.sqlite.model.Page
import com.cyvovel.sqlite.model.Post

class CommentReplyAnswer(
    emojiParser: EmojiParser,
    postId: String,
    private val commentId: String,
    group: Group,
    page: Page?,
    avatarUrl: String?,
    imageUrl: String?,
    linkUrl: String?,
    isPrivate: Boolean,
    isDraft: Boolean,
    isReply: Boolean,
    isEdit: Boolean
) : PostComposer(emojiParser, postId, group, page, avatarUrl, imageUrl, linkUrl, isPrivate, isDraft, isReply, isEdit) {

    private val commentDataSource by lazy { App.component.provideCommentRepository() }
    /**
     * Null until a load or a store read succeeds.
     */
    private var comment: Comment? = null

    override fun getOwnerId(): String? {
        return comment?.ownerId()
    }

    override fun getAnswerResult(): AnswerResultData {
        val isNewPost = this.post == null
        var post: Post = if (isNewPost) {
            val postResponse = loadPostDetails()
            if (!postResponse.hasValidData()) {
                if (postResponse.isCached) {
                    return AnswerResultData.createCancelled()
                } else {
                    return AnswerResultData(postResponse.isNoNetwork, postResponse.isNotFound, true)
                }
            }
            buildPost(postResponse)
        } else {
            this.post!!
        }
        val commentResponse = CommentApi.getComment(commentId, linkUrl)
        if (commentResponse.hasValidData()) {
            applyPageOwner(commentResponse.data())
            commentResponse.data().replies?.forEach { reply -> applyPageOwner(reply) }
            val currentComment = comment
            // Carries over the expanded-text state of the comment already held, so a refresh does
            // not collapse it; it is false on the first load.
            comment = CommentMapper.fromNetwork(commentResponse.data())
                .toBuilder().setTextExpanded(currentComment?.textExpanded() ?: false).build()
            // A draft keeps its local creation time, as PostCommentAnswer does.
            if (isDraft) {
                post = post.toBuilder().setLocalCreatedAt(post.checkLocalCreatedAt()).build()
            }
            // Only a post loaded in this call is inserted, together with the comment; a post that
            // was already held is not written again here.
            if (isNewPost) {
                postDao.insertPosts(listOf(post))
                commentDataSource.insertComment(comment!!, post.inProfile(), post.hashTag(), post.isRefpost)
            }

            val repliesResponse = CommentApi.getCommentReplies(commentId, linkUrl, 0)
            if (repliesResponse.hasValidData()) {
                comment?.let { response ->
                    response.replies.clear()
                    // Replaces the held replies with the first page in reversed order: if the API
                    // returns A, B, C, the list becomes C, B, A.
                    response.replies.addAll(repliesResponse.data().replies.onEach { reply ->
                        applyPageOwner(reply)
                    }.map {
                        ReplyMapper.fromNetwork(it, commentId)
                    }.reversed())
                    commentDataSource.insertComment(response, post.inProfile(), post.hashTag(), post.isRefpost)

                    // Keeps a post that is already held and adopts the loaded one only when there
                    // was none.
                    if (this.post == null) {
                        this.post = post
                    }
                    return AnswerResultData(posts, true)
                }
            }
            // Reached when the replies request fails; by then the comment field has already been
            // replaced and, for a new post, stored.
            return if (repliesResponse.isCached) {
                AnswerResultData.createCancelled()
            } else {
                AnswerResultData(repliesResponse.isNoNetwork, repliesResponse.isNotFound, true)
            }

        } else {
            if (commentResponse.isCached) {
                return AnswerResultData.createCancelled()
            } else {
                return AnswerResultData(commentResponse.isNoNetwork, commentResponse.isNotFound, true)
            }
        }
    }

    override fun reloadFromStore(): Boolean {
        // Takes the first stored comment for the id; a false result leaves the field unchanged.
        val comments = commentDataSource.getComments(commentId)
        if (comments.isNotEmpty()) {
            comment = comments[0]
            return true
        } else {
            return false
        }
    }

    override fun getPosts(): List<ViewPost>? {
        return mentionsHelper.buildCommentViews(post!!, comment!!)
    }

    override fun getPendingPosts(): List<ViewPost>? {
        // Refreshes the comment from the store when one exists, then returns posts only if a post,
        // a comment and at least one reply are all present.
        val comments = commentDataSource.getComments(commentId)
        if (comments.isNotEmpty()) {
            comment = comments[0]
        }
        return if (comment != null && post != null && comment!!.replies != null && comment!!.replies.isNotEmpty()) {
            posts
        } else {
            null
        }
    }

    override fun getErrorMessageRes(type: PostsSource.ResultStatus): Int {
        // The when has no else branch, so it must cover every ResultStatus value.
        return when (type) {
            PostsSource.ResultStatus.NO_PERMISSION -> R.string.group_settings_error_no_permission_to_reply
            PostsSource.ResultStatus.NOT_FOUND -> R.string.feed_error_comment_has_been_deleted
            PostsSource.ResultStatus.IS_EMPTY -> R.string.editing_error_reply_is_empty
        }
    }

    override fun buildExtras(answerId: String, answerSendingData: PostComposer.SendingData?): Extras {
        answerSendingData!!
        val hashtags = answerSendingData.tags
        // One entry for each tag.
        val contentFeatures = arrayOfNulls<String>(hashtags.size)
        answerSendingData.tags.toTypedArray().copyInto(contentFeatures)
        val extras = Extras()
        extras.put("text", answerSendingData.text)
        extras.put("answerId", answerId)
        extras.put("postId", postId)
        extras.put("pageId", page?.id())
        extras.put("pageIsVerified", page?.isVerified ?: false)
        extras.put("pageIsOwnerOrAdmin", page?.let { it.isOwner || it.isAdmin } ?: false)
        extras.put("targetId", commentId)
        extras.put("groupId", group._id())
        extras.put("avatar", groupAvatar)
        extras.put("userName", userDisplayName)
        extras.put("eventId", avatarUrl)
        extras.put("audio_file_path", answerSendingData.hashTag)
        extras.putStringArray("content_features", contentFeatures)
        val image = answerSendingData.image
        // Image dimensions are sent only with an image, and then its size must be non-null or the
        // !! throws.
        if (image != null) {
            extras.put("image_file_path", image.actualPath)
            extras.put("image_width", image.size!!.width)
            extras.put("image_height", image.size!!.height)
        }
        // The type travels as the enum ordinal, so readers depend on the declaration order of
        // AnswerType.
        extras.put("type", NetworkAnswer.AnswerType.REPLY.ordinal)

        return extras
    }

    override val answerType: NetworkAnswer.AnswerType
        get() = NetworkAnswer.AnswerType.REPLY

    public override fun getPagedPosts(isFromScroll: Boolean): Pair<Int, List<ViewPost>>? {
        // The offset is the number of replies held: with 20 held, the next page starts at 20, is
        // reversed and placed before them, and the pair reports 30 if 10 arrive.
        val response = CommentApi.getCommentReplies(commentId, linkUrl, comment!!.replies.size)
        if (response.hasValidData()) {
            val reversedData = response.data().replies.onEach { reply ->
                applyPageOwner(reply)
            }.map {
                ReplyMapper.fromNetwork(it, commentId)
            }.reversed()
            val replies = ArrayList(reversedData)
            replies.addAll(comment!!.replies)
            comment!!.replies.clear()
            comment!!.replies.addAll(replies)
            // Persists with the comment's own profile, hashtag and refpost values rather than the
            // post's.
            commentDataSource.insertComment(comment!!, comment!!.inProfile(), comment!!.hashTag(), comment!!.isRefpost)

            return Pair(replies.size, posts)
        } else {
            return null
        }


    }
}
