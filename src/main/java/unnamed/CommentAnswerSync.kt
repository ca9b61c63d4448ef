/*
 * Mirrors answer changes into the local comment and post stores. An added answer becomes a comment
 * and raises its post's comment count, a removed one deletes the comment and lowers the count, and
 * an updated one is rewritten from the network copy. Each change that finds its data broadcasts a
 * feed update. It also broadcasts a chat-messages update when the post has a chat thread, and
 * records that result in hasChatThread. Both repositories come lazily from the app component on
 * first use.
 */
package unnamed

import com.cyvovel.application.App

import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.answer.AnswerData
import com.cyvovel.model.entity.answer.NetworkAnswer
import com.cyvovel.model.entity.answer.NetworkComment
import com.cyvovel.util.AnswerDataMapper

@JvmSuppressWildcards
class CommentAnswerSync : AnswerHandler {

    private val commentDataSource by lazy {
        App.component.provideCommentRepository()
    }

    private val postDataSource by lazy(ComponentProviderLambda)

    /**
     * Whether the post of the last added, removed or updated comment has a chat thread.
     */
    private var hasChatThread: Boolean = false

    /**
     * Nothing changes unless both the comment, found by the answer's local id, and its post exist.
     * The count is lowered from the post's stored value, so 5 becomes 4, before the comment row is
     * deleted.
     */
    override fun onAnswerRemoved(answerData: AnswerData) {
        val comment = commentDataSource.getComments(answerData.answerLocalId)
                .firstOrNull()
        if (comment != null) {
            val post = postDataSource.getPostById(answerData.postId)
                    .firstOrNull()

            if (post != null) {
                postDataSource.updateCommentsCount(post.id(), post.commentsCount() - 1)
                commentDataSource.deleteComment(comment.id())

                Broadcasts.broadcastFeedUpdated()

                hasChatThread = post.chatThreadId() != null
                if (hasChatThread) {
                    Broadcasts.broadcastAction("chatMessagesUpdated")
                }
            }
        }
    }

    override fun onAnswerAdded(answerData: AnswerData) {
        val comment = AnswerDataMapper.toComment(answerData)
        val posts = postDataSource.getPostById(answerData.postId)
        // One comment row is inserted for each post row returned for the id, with that row's
        // profile, hashtag and refpost values. The count is read from the first row only, so 3
        // becomes 4 once however many rows matched.
        posts.forEach { commentDataSource.insertComment(comment, it.inProfile(), it.hashTag(), it.isRefpost) }
        if (!posts.isEmpty()) {
            postDataSource.updateCommentsCount(answerData.postId, posts.first().commentsCount() + 1)
            Broadcasts.broadcastFeedUpdated()

            hasChatThread = posts.first().chatThreadId() != null
            if (hasChatThread) {
                Broadcasts.broadcastAction("chatMessagesUpdated")
            }
        }
    }

    /**
     * createdAt, inProfile, isRefpost and pageId are copied from each local comment onto the
     * network answer, so the re-inserted comment keeps them. The answer must be a NetworkComment
     * or the cast throws. After re-inserting, the first local comment is deleted by its id. The
     * chat flag comes from that comment's post and is false when the post is missing.
     */
    override fun onAnswerUpdated(answerLocalId: String, answer: NetworkAnswer) {
        val comments = commentDataSource.getComments(answerLocalId)
        comments.forEach {
            answer.createdAt = it.createdAt()
            answer.inProfile = it.inProfile()
            answer.isRefpost = it.isRefpost()
            answer.pageId = it.pageId()

            commentDataSource.insertComment(CommentMapper.fromNetwork((answer as NetworkComment)), it.inProfile(), it.hashTag(), it.isRefpost)
        }
        if (!comments.isEmpty()) {
            commentDataSource.deleteComment(comments.first().id())

            Broadcasts.broadcastFeedUpdated()

            hasChatThread = postDataSource.getPostById(comments.first().postId()).firstOrNull()?.chatThreadId() != null
            if (hasChatThread) {
                Broadcasts.broadcastAction("chatMessagesUpdated")
            }
        }
    }
}
