package unnamed

import android.view.View
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.ui.adapter.holder.AnswerActionsViewHolder

internal class AnswerPickerClickListener(
    internal val holder: AnswerActionsViewHolder,
    internal val viewPost: ViewPost
) : View.OnClickListener {
    override fun onClick(v: View) {
        val picker = holder.picker
        // Opens the emoji choice for the answer. Throws NullPointerException when viewPost.answer
        // is null.
        picker.bindEmojiable(viewPost.answer!!)
    }
}
