package unnamed

import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.ui.adapter.holder.ChatMessagePhotoViewHolder

/**
 * Opens this chat photo (or the thread photo stream) when invoked.
 */
internal class PostPhotoLambda(private val viewBinder: PostViewBinder, private val post: ViewPost, private val holder: ChatMessagePhotoViewHolder) : () -> Unit {

    override fun invoke() {
        viewBinder.showChatImage(post, holder)
    }
}
