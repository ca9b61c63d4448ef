package unnamed

import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.ui.adapter.holder.ChatMessageGifViewHolder

class GifBindingAction(
    private val outer: PostViewBinder,
    private val post: ViewPost,
    private val gifVh: ChatMessageGifViewHolder
) : () -> Unit {

  /**
   * Opens the chat GIF full screen, using the post and holder captured at creation.
   */
  override fun invoke() {
    outer.showChatImage(post, gifVh)
  }
}
