/*
 * Loads and pages a post's comments and keeps the held `post` in sync with postDao, turning it
 * into ViewPost items through mentionsHelper. getAnswerResult fetches either the post details or,
 * when commentId is set, the context around that comment. It then merges a page of comments,
 * stores the post and reports whether more comments may follow. getPagedPosts later extends the
 * stored comment list earlier or later, and buildExtras packs the values sent with a new comment.
 * getPosts needs a held post and the builder configured in init.
 */
package unnamed

import android.text.TextUtils
import android.util.Pair
import com.cyvovel.model.entity.answer.AnswerResultData
import com.cyvovel.model.entity.answer.Comments
import com.cyvovel.model.entity.answer.NetworkAnswer
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.post.NetworkPostWithData
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Comment
import com.cyvovel.sqlite.model.Page
import com.cyvovel.sqlite.model.Post
import kotlin.NoWhenBranchMatchedException

class PostCommentAnswer(emojiParser: EmojiParser, postId: String, group: Group, page: Page?, avatarUrl: String?, imageUrl: String?, private val checkContext: Boolean, linkUrl: String?, private val commentId: String?, isPrivate: Boolean, isDraft: Boolean, isReply: Boolean, isEdit: Boolean) : PostComposer(
    emojiParser,
    postId,
    group,
    page,
    avatarUrl,
    imageUrl,
    linkUrl,
    isPrivate,
    isDraft,
    isReply,
    isEdit
) {
    /**
     * Set to 3 in init; more comments are reported only when the post holds more than this many.
     */
    private val commentLimit: Int

    /**
     * Gives the id of the held post's last comment, or null when there is no post or no comment.
     */
    private fun lastCommentId(): String? {
        val post = post
        return if (post == null) null else ArrayList(post!!.comments).let { if (!it.isEmpty()) it[it.size - 1].id() else null }
    }

    /**
     * Re-reads the post by postId only when a post with a non-empty id is held. If the store
     * returns nothing, the old post is kept. The result says whether a post is held.
     */
    override fun reloadFromStore(): Boolean {
            if (post != null && !TextUtils.isEmpty(post?.id())) {
                val posts = postDao.getPostById(postId)
                if (!posts.isEmpty()) {
                    post = posts[0]
                }
                return post != null
            }
            return false
        }

    /**
     * Captured from the stored post in getPendingPosts and applied to the builder in
     * getAnswerResult.
     */
    private var wrapperId: String? = null

    private fun hasCommentId(): Boolean {
        return !TextUtils.isEmpty(commentId)
    }

    /**
     * Same reload as reloadFromStore, but it also captures wrapperId and returns the built items.
     * It returns null when no post with an id is held.
     */
    override fun getPendingPosts(): List<ViewPost>? {
        if (post != null && !TextUtils.isEmpty(post?.id())) {
            val posts = postDao.getPostById(postId)
            if (!posts.isEmpty()) {
                post = posts[0]
            }
            if (post != null) {
                wrapperId = post?.wrapperId()
                return getPosts()
            }
        }
        return null
    }

    override fun getPosts(): List<ViewPost> = mentionsHelper.buildPostItems(post!!, isReply)

    override val answerType: NetworkAnswer.AnswerType
        get() = NetworkAnswer.AnswerType.COMMENT

    /**
     * The request depends on state. With no held comments, the first page is fetched. Without
     * commentId, comments before the first held one are fetched. With commentId, loadEarlier asks
     * before the first held comment, otherwise paging continues after the last.
     */
    override fun getPagedPosts(loadEarlier: Boolean): Pair<Int, List<ViewPost>>? {
        val post = post
        if (post != null) {
            val oldComments = ArrayList(post.comments)
            val commentResponse: ApiResponse<Comments>
            commentResponse = if (oldComments.isEmpty()) {
                CommentApi.loadPostCommentsPage(post.id(), avatarUrl, group._id(), imageUrl, if (page == null) null else page!!.id(), linkUrl)
            } else if (!hasCommentId()) {
                CommentApi.loadPostComments(post.id(), avatarUrl, group._id(), imageUrl, if (page == null) null else page!!.id(), linkUrl, oldComments[0].id())
            } else if (loadEarlier) {
                CommentApi.loadPostComments(post.id(), avatarUrl, group._id(), imageUrl, if (page == null) null else page!!.id(), linkUrl, oldComments[0].id())
            } else {
                CommentApi.loadPostCommentsWithPaging(post.id(), avatarUrl, group._id(), imageUrl, if (page == null) null else page!!.id(), linkUrl, oldComments[oldComments.size - 1].id())
            }
            if (commentResponse.hasValidData()) {
                val comments = ArrayList<Comment>()
                // An earlier page is reversed and placed ahead of the held comments. A page with
                // fewer than 10 comments marks the earliest ones as all loaded: for example, 7
                // comments set earlierCommentsLoaded to true.
                if (loadEarlier) {
                    for (item in commentResponse.data!!.comments) {
                        applyPageOwner(item)
                    }
                    comments.addAll(commentResponse.data!!.comments.map { CommentMapper.fromNetwork(it) }.reversed())
                    comments.addAll(post.comments)
                    post.earlierCommentsLoaded = commentResponse.data!!.comments.size < 10
                } else {
                    // An empty later page returns (0, empty list) and leaves the stored post
                    // untouched.
                    if (commentResponse.data!!.comments.isEmpty()) return Pair<Int, List<ViewPost>>(0, ArrayList())
                    comments.addAll(post.comments)
                    for (item in commentResponse.data!!.comments) {
                        applyPageOwner(item)
                    }
                    comments.addAll(commentResponse.data!!.comments.map { CommentMapper.fromNetwork(it) })
                }
                // The merged list replaces the comments in place before the post is stored. The
                // pair carries the count of fetched comments and the rebuilt items.
                post.comments.clear()
                post.comments.addAll(comments)
                postDao.insertPosts(listOf(post))
                return Pair<Int, List<ViewPost>>(commentResponse.data!!.comments.size, posts)
            }
        }
        // Reached when no post is held or the response has no valid data.
        return null
    }

    override fun getAnswerResult(): AnswerResultData {
            // Snapshot of the last comment id before the reload, compared again in the `more`
            // check below.
            val wrapperId = lastCommentId()
            // Without commentId the full post details are loaded; with it, the post is loaded in
            // the context of that comment.
            val postResponse: ApiResponse<NetworkPostWithData> = if (!hasCommentId()) {
                loadPostDetails()
            } else {
                postLoadingFactory.getCommentContext(commentId)
            }
            if (postResponse.hasValidData()) {
                postResponse.data!!.post.threadId = imageUrl
                val postBuilder: Post.Builder
                if (!hasCommentId()) {
                    val post = buildPost(postResponse)
                    postBuilder = post.toBuilder()
                } else {
                    // When the held page posted the post or a comment, its author name, avatar and
                    // verified flag are taken from that page. Null page values become empty
                    // strings.
                    val networkPost = postResponse.data!!.post
                    if (networkPost.postedByPage && page != null) {
                        networkPost.userName = page!!.name() ?: ""
                        networkPost.userAvatar = page!!.profilePhotoUrl() ?: ""
                    }
                    val feed = networkPost.comments?.feed
                    if (feed != null) {
                        for (answer in feed) {
                            if (answer.postedByPage && page != null) {
                                answer.ownerName = page!!.name() ?: ""
                                answer.ownerAvatar = page!!.profilePhotoUrl() ?: ""
                                answer.pageIsVerified = page!!.isVerified()
                            }
                        }
                    }
                    val currentPost = post
                    // inProfile and hashTag carry over from the held post, falling back to false
                    // and "" when none is held.
                    postBuilder = PostMapper.toPost(networkPost, currentPost?.inProfile() ?: false, currentPost?.hashTag() ?: "", avatarUrl, false, false, false, isPrivate, isEdit).toBuilder()
                }
                val expandedPost = post
                if (expandedPost != null) {
                    postBuilder.setTextExpanded(expandedPost.textExpanded())
                }
                postBuilder.setWrapperId(this.wrapperId).build()
                // Without commentId, the builder's comments are replaced by the first page in
                // reversed order. With commentId and existing comments, the next page after the
                // last comment is appended and context mode is switched on.
                if (!hasCommentId()) {
                    val commentResponse = CommentApi.loadPostCommentsPage(postId, avatarUrl, group._id(), imageUrl, if (page == null) null else page!!.id(), linkUrl)
                    if (commentResponse.hasValidData()) {
                        postBuilder.comments.clear()
                        for (item in commentResponse.data!!.comments) {
                            applyPageOwner(item)
                        }
                        postBuilder.comments.addAll(commentResponse.data!!.comments.map { CommentMapper.fromNetwork(it) }.reversed())
                    }
                } else {
                    if (!postBuilder.comments.isEmpty()) {
                        val commentResponse = CommentApi.loadPostCommentsWithPaging(postId, avatarUrl, group._id(), imageUrl,
                            page?.id(), linkUrl, postBuilder.comments.last().id())
                        if (commentResponse.hasValidData()) {
                            for (item in commentResponse.data!!.comments) {
                                applyPageOwner(item)
                            }
                            postBuilder.comments.addAll(commentResponse.data!!.comments.map { CommentMapper.fromNetwork(it) })
                        }
                        postBuilder.setIsContextMode(true).build()
                    }
                }
                // Drafts take checkLocalCreatedAt from the built post; other posts take their
                // createdAt.
                if (isDraft) {
                    val post = postBuilder.build()
                    postBuilder.setLocalCreatedAt(post.checkLocalCreatedAt()).build()
                } else {
                    postBuilder.setLocalCreatedAt(postBuilder.build().createdAt())
                }
                // Reads the wrapperId of the post held before it is replaced below.
                val post = postBuilder.setWrapperId(post?.wrapperId()).setGroupColor(group.groupColor()).build()
                // The post is stored with the isEdit flag before it becomes the held post that
                // getPosts reads.
                postDao.insertPosts(listOf(post), isEdit)
                this.post = post
                // more comments can follow only if the last comment did not change while the post was reloaded
                val more = (!checkContext) && (!post.isContextMode) && (!isEdit) && (TextUtils.equals(lastCommentId(), wrapperId)) && (post.comments.size > commentLimit)
                return AnswerResultData(getPosts(), more)
            } else {
                // A cached failure becomes a cancelled result. Otherwise the result carries the
                // no-network flag and whether the post was missing or forbidden.
                return if (postResponse.isCached) {
                    AnswerResultData.createCancelled()
                } else AnswerResultData(
                    postResponse.isNoNetwork,
                    postResponse.isNotFound || postResponse.isForbidden, true)
            }
        }

    /**
     * NOT_FOUND picks the missing-post message when there is no commentId, and the deleted-comment
     * message otherwise. Statuses without a branch throw.
     */
    override fun getErrorMessageRes(type: PostsSource.ResultStatus): Int {
        when (type) {
            PostsSource.ResultStatus.NO_PERMISSION -> return R.string.group_settings_error_no_permission_to_comment
            PostsSource.ResultStatus.NOT_FOUND -> return if (TextUtils.isEmpty(commentId)) R.string.post_not_found_message else R.string.feed_error_comment_has_been_deleted
            PostsSource.ResultStatus.IS_EMPTY -> return R.string.editing_error_comment_is_empty
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun getOwnerId(): String? {
        return if (post == null) null else post?.ownerId()
    }

    /**
     * Requires non-null sending data. pageIsOwnerOrAdmin is true only when a page is present and
     * is owner or admin. Image path and size are added only when an image is attached, and type is
     * the ordinal of COMMENT.
     */
    override fun buildExtras(localId: String, answerSendingData: PostComposer.SendingData?): Extras {
        answerSendingData!!
        // content_features is sent as the tags converted to an array
        val postFeatures: Array<String?> = answerSendingData.tags.toTypedArray<String?>()
        val params = Extras()
        params.put("text", answerSendingData.text)
        params.put("answerId", localId)
        params.put("postId", postId)
        params.put("pageId", if (page == null) null else page!!.id())
        params.put("pageIsVerified", page != null && page!!.isVerified())
        params.put("pageIsOwnerOrAdmin", page != null && page!!.isOwner() || page != null && page!!.isAdmin())
        params.put("targetId", postId)
        params.put("groupId", group._id())
        params.put("avatar", groupAvatar)
        params.put("userName", userDisplayName)
        params.put("eventId", avatarUrl)
        params.put("chatThreadId", imageUrl)
        params.put("audio_file_path", answerSendingData.hashTag)
        params.putStringArray("content_features", postFeatures)
        if (answerSendingData.image != null) {
            params.put("image_file_path", answerSendingData.image?.actualPath)
            params.put("image_width", answerSendingData.image?.size!!.width)
            params.put("image_height", answerSendingData.image?.size!!.height)
        }
        params.put("type", NetworkAnswer.AnswerType.COMMENT.ordinal)
        return params
    }

    /**
     * The builder must be in COMMENTS mode before getPosts builds any items.
     */
    init {
        commentLimit = 3

        mentionsHelper = FeedItemBuilder(emojiParser)
        mentionsHelper.setMode(FeedItemBuilder.ViewMode.COMMENTS)
    }
}
