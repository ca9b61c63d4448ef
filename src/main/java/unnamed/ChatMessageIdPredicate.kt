/*
 * Matches a view post whose chat message id equals the owner's key.
 */
package unnamed

import com.cyvovel.model.viewModel.ViewPost

internal class ChatMessageIdPredicate(private val owner: ChatMessageRemover) : (ViewPost) -> Boolean {

  override fun invoke(it: ViewPost) = owner.key == it.chatMessage?.id()
}
