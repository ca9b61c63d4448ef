package unnamed

import com.cyvovel.model.entity.answer.AnswerData
import com.cyvovel.model.entity.answer.NetworkComment

class AnswerCommentRepository : AnswerApi {

    override fun submitAnswer(answerData: AnswerData, commentId: String?, replyId: String?): ApiResponse<NetworkComment> {
        return with(answerData) {
            // replyId is passed before commentId here, the reverse of submitAnswer's own parameter
            // order.
            CommentApi.createComment(groupId, pageId, eventId, threadId, postId, pageIsOwned, answerText, replyId, commentId, answerLocalId, features)
        }
    }
}
