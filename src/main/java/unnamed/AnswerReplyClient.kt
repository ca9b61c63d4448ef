package unnamed

import com.cyvovel.model.entity.answer.AnswerData
import com.cyvovel.model.entity.answer.NetworkAnswer

class AnswerReplyClient : AnswerApi {

    override fun submitAnswer(answerData: AnswerData, postId: String?, parentId: String?): ApiResponse<out NetworkAnswer> {
        // The argument order differs from submitAnswer: parentId (the photo) comes before postId
        // (the audio), as createReply expects.
        return CommentApi.createReply(
                answerData.answerId,
                answerData.answerText,
                parentId,
                postId,
                answerData.answerLocalId,
                answerData.pageIsOwned,
                answerData.features
        )
    }
}
