/*
 * Adapts AbstractChatFeedPresenter for Rx, so a stream of chat message lists becomes a stream of
 * ViewPost lists.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.sqlite.model.ChatMessage

class ChatMessageViewPostMapper<T, R>(
        private val viewModel: AbstractChatFeedPresenter
) : Function<List<ChatMessage>, ArrayList<ViewPost>> {

    override fun apply(chatMessages: List<ChatMessage>): ArrayList<ViewPost> {
        // Runs the presenter's chatViewPosts reload for the current chat thread, which must
        // already be set when a list arrives.
        return viewModel.chatViewPosts.reloadMessages(chatMessages, viewModel.chatThread!!)
    }
}
