package unnamed

import com.cyvovel.model.entity.answer.AnswerData
import com.cyvovel.model.entity.answer.NetworkAnswer

class AnswerReplyClient : AnswerApi {

    override fun submitAnswer(answerData: AnswerData, postId: String?, parentId: String?): Response<out NetworkAnswer> {
        // The argument order differs from submitAnswer: parentId comes before postId, as
        // replyToComment expects.
        return AnswerClient.replyToComment(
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
