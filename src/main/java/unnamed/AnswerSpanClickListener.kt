/*
 * Shows an answer's full text when a span in it is clicked. It then stores the toggled expanded
 * flag through the reply or the comment data source, picked by the answer's runtime type.
 */
package unnamed

import android.text.Spannable
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.sqlite.model.Answer
import com.cyvovel.sqlite.model.Comment
import com.cyvovel.sqlite.model.Reply
import com.cyvovel.ui.adapter.holder.AnswerTextViewHolder

class AnswerSpanClickListener(
    private val owner: PostViewBinder,
    private val answerHolder: AnswerTextViewHolder,
    private val post: ViewPost
) : ViewPost.OnSpanClickListener {

  override fun onSpanClicked(fullSpannable: Spannable) {

    // The text is replaced even when post.answer is null or of another type; only storing the flag
    // depends on the type.
    answerHolder.answerText.text = fullSpannable
    val answer: Answer? = post.answer
    if (answer != null) {
      when (answer) {
        is Reply -> {
          // The reply call takes the expanded flag before isRefpost, while the comment call below
          // takes it after.
          owner.replyDataSource.updateReplyFlags(answer.id(), answer.hashTag(),
              answer.inProfile(), !answer.textExpanded(), answer.isRefpost)
        }
        is Comment -> {
          owner.commentDataSource.updateCommentHashTag(answer.id(), answer.hashTag(),
              answer.inProfile(), answer.isRefpost, !answer.textExpanded())
        }
      }
    }
  }
}
