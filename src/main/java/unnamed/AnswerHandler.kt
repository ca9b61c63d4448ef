package unnamed

import com.cyvovel.model.entity.answer.AnswerData
import com.cyvovel.model.entity.answer.NetworkAnswer

/**
 * Keeps the local copies of a comment or reply in step with its upload: shown while sending,
 * replaced by the server's answer once sent, removed when the upload fails for good.
 */
interface AnswerHandler {
    fun onAnswerAdded(answerData: AnswerData)

    fun onAnswerUpdated(answerLocalId: String, answer: NetworkAnswer)

    fun onAnswerRemoved(answerData: AnswerData)
}
