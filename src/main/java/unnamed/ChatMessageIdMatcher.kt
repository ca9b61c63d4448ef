/*
 * Predicate over view posts, true when the post's chat message id equals the owner's messageId.
 */
package unnamed

import com.cyvovel.model.viewModel.ViewPost

internal class ChatMessageIdMatcher(private val owner: ChatMessageLookup) : (ViewPost) -> Boolean {

    override fun invoke(viewPost: ViewPost): Boolean = matches(viewPost)

    private fun matches(viewPost: ViewPost): Boolean = owner.messageId == viewPost.chatMessage?.id()

}
