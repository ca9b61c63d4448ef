package unnamed

import com.cyvovel.model.entity.answer.AnswerData
import com.cyvovel.model.entity.answer.NetworkAnswer

class AnswerReplyClient : AnswerApi {

    override fun submitAnswer(answerData: AnswerData, audioId: String?, imageId: String?): ApiResponse<out NetworkAnswer> {
        // The argument order differs from submitAnswer: imageId (the photo) comes before audioId
        // (the audio), as createReply expects.
        return CommentApi.createReply(
                answerData.answerId,
                answerData.answerText,
                imageId,
                audioId,
                answerData.answerLocalId,
                answerData.pageIsOwned,
                answerData.features
        )
    }
}
