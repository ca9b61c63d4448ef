/*
 * Submits an answer, with optional audio and image ids, and returns the server's wrapped answer
 * response.
 */
package unnamed

import com.cyvovel.model.entity.answer.AnswerData
import com.cyvovel.model.entity.answer.NetworkAnswer

/**
 * Answer API module
 */
interface AnswerApi {

   fun submitAnswer(answerData: AnswerData,
                    audioId: String?,
                    imageId: String?): ApiResponse<out NetworkAnswer>
}
