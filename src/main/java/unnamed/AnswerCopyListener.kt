/*
 * Long-press handler that opens a copy menu for the post's answer text, if it has any.
 */
package unnamed

import android.view.View
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.ui.adapter.holder.AnswerTextViewHolder

internal class AnswerCopyListener(private val viewPost: ViewPost, private val holder: AnswerTextViewHolder) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        val text = viewPost.answer?.text
        text?.let { mentionableText ->
            ScreenUtils.showCopyMenu(holder.answerText, mentionableText)
        }
        // Returning false tells Android this listener did not consume the long click.
        return false
    }
}
