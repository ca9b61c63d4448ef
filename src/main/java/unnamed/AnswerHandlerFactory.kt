/*
 * Picks the answer handler for a fixed answer type: REPLY gets ReplySyncer and COMMENT gets
 * CommentAnswerSync.
 */
package unnamed

import com.cyvovel.model.entity.answer.NetworkAnswer

class AnswerHandlerFactory(private val type: NetworkAnswer.AnswerType) {

  fun createHandler(): AnswerHandler {
    return when (type) {
      NetworkAnswer.AnswerType.REPLY -> ReplySyncer()
      NetworkAnswer.AnswerType.COMMENT -> CommentAnswerSync()
    }
  }
}
