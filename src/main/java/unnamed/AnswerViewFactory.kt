/*
 * Picks the AnswerApi implementation for the answer type given at construction: replies get
 * AnswerReplyClient, comments get AnswerCommentRepository.
 */
package unnamed

import com.cyvovel.model.entity.answer.NetworkAnswer.AnswerType

class AnswerViewFactory(private val type: AnswerType) {

    fun createAnswerView(): AnswerApi {
        return when (type) {
            AnswerType.REPLY -> AnswerReplyClient()
            AnswerType.COMMENT -> AnswerCommentRepository()
        }
    }
}
