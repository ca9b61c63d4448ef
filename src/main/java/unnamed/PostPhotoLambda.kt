package unnamed

import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.ui.adapter.holder.ChatMessagePhotoViewHolder

/**
 * Defers binding this post's photo into the given holder until invoked.
 */
internal class PostPhotoLambda(private val viewBinder: PostViewBinder, private val post: ViewPost, private val holder: ChatMessagePhotoViewHolder) : () -> Unit {

    override fun invoke() {
        viewBinder.bindChatPhoto(post, holder)
    }
}
