/*
 * On a span click, flags the binder as span-clicked, shows the full spannable in the post text and
 * stores the post's text-expanded state inverted, which toggles it.
 */
package unnamed

import android.text.Spannable
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.adapter.holder.PostTextViewHolder

class PostSpanClickListener2 internal constructor(
    internal val adapter: PostViewBinder,
    internal val holder: PostTextViewHolder,
    internal val post: Post
) : ViewPost.OnSpanClickListener {
    override fun onSpanClicked(fullSpannable: Spannable) {
        adapter.setSpanClicked(true)
        holder.postText.text = fullSpannable
        adapter.postDataSource.updateTextExpanded(post.id(), post.hashTag(), post.inProfile(), !post.textExpanded(), post.isRefpost)
    }
}
