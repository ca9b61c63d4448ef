/*
 * Keeps locally stored replies and comment reply counts in step with answer events. Repositories
 * come from the app component on first use. Each handler writes only when matching local rows
 * exist, then broadcasts a feed update.
 */
package unnamed

import com.cyvovel.application.App
import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.answer.AnswerData
import com.cyvovel.model.entity.answer.NetworkAnswer
import com.cyvovel.model.entity.answer.NetworkReply
import com.cyvovel.util.AnswerDataMapper

class ReplySyncer : AnswerHandler {

    private val replyDataSource: ReplyRepository by lazy { App.component.provideReplyRepository() }
    private val commentDataSource: CommentRepository by lazy { App.component.provideCommentRepository() }

    override fun onAnswerUpdated(answerLocalId: String, answer: NetworkAnswer) {
        val replies = replyDataSource.getReplies(answerLocalId)
        replies.forEach {
            // The same network answer is changed for each local reply to carry that reply's
            // creation time and page before mapping; the cast throws unless it is a NetworkReply.
            answer.createdAt = it.createdAt()
            answer.pageId = it.pageId()
            replyDataSource.insertReply(ReplyMapper.fromNetwork(answer as NetworkReply, it.commentId()), it.inProfile(), it.hashTag(), it.isRefpost)
        }
        // Old rows under the local id are deleted only after the network versions are inserted.
        if (replies.isNotEmpty()) {
            replyDataSource.deleteReply(answerLocalId)
            Broadcasts.broadcastFeedUpdated()
        }
    }

    override fun onAnswerAdded(answerData: AnswerData) {
        val reply = AnswerDataMapper.toReply(answerData)
        val comments = commentDataSource.getComments(answerData.answerId)
        // The fold ignores its accumulator, so the count is the last comment's repliesCount plus
        // one: counts 3 then 5 give 6.
        val count = comments.fold(0) { _, comment ->
            replyDataSource.insertReply(reply, comment.inProfile(), comment.hashTag(), comment.isRefpost)
            comment.repliesCount()
        } + 1
        // With no comments nothing is stored, although count would be 1.
        if (comments.size > 0) {
            commentDataSource.updateCommentCount(answerData.answerId, count)
            Broadcasts.broadcastFeedUpdated()
        }
    }

    override fun onAnswerRemoved(answerData: AnswerData) {
        // Only the first local reply and the first matching comment change; that comment's count
        // drops by one.
        val localReplyId = replyDataSource.getReplies(answerData.answerLocalId).firstOrNull()
        localReplyId?.let {
            commentDataSource
                .getComments(answerData.answerId)
                .firstOrNull()
                ?.let {
                    commentDataSource.updateCommentCount(it.id(), it.repliesCount() - 1)
                    replyDataSource.deleteReply(localReplyId.id())
                    Broadcasts.broadcastFeedUpdated()
                }
        }
    }
}
