package unnamed

import com.cyvovel.model.entity.answer.AnswerData
import com.cyvovel.model.entity.answer.NetworkComment

class AnswerCommentRepository : AnswerApi {

    override fun submitAnswer(answerData: AnswerData, audioId: String?, imageId: String?): ApiResponse<NetworkComment> {
        return with(answerData) {
            // imageId is passed before audioId here, the reverse of submitAnswer's own parameter
            // order.
            CommentApi.createComment(groupId, pageId, eventId, threadId, postId, pageIsOwned, answerText, imageId, audioId, answerLocalId, features)
        }
    }
}
