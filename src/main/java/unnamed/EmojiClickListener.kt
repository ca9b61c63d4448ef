package unnamed

import android.view.View
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.ui.adapter.holder.PostActionsViewHolder

/**
 * A tap on the emoji area of a post opens the emoji picker for that post; the picked key goes to
 * the picker button's listener.
 */
internal class EmojiClickListener(private val holder: PostActionsViewHolder, private val viewPost: ViewPost) : View.OnClickListener {
    override fun onClick(view: View) {
        val post = viewPost.post ?: return
        holder.picker.bindEmojiable(post)
    }
}
