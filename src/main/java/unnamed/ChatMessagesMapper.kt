/*
 * Turns a fetched batch of chat messages into view posts. It processes the batch, updates authors,
 * converts the messages to entities and saves them, and marks the last read one. It then prepends
 * them to the feed's existing posts.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.model.entity.ChatMessages
import com.cyvovel.model.viewModel.ViewPost

internal class ChatMessagesMapper(private val owner: ChatMessageFeed2) : Function<ChatMessages, ArrayList<ViewPost>> {

    override fun apply(it: ChatMessages): ArrayList<ViewPost> {
        it.process()
        owner.updateAuthors(it.messages)
        val chatViewPosts = owner.chatViewPosts
        val messages = it.messages
        val messageEntities = messages.map { MessageMapper.toChatMessage(it) }
        owner.chatMessageDataSource.saveMessages(messageEntities)

        owner.markLastReadMessage(messageEntities)
        val chatThread = owner.chatThread
        // Throws if the owner's chatThread is still null at this point.
        return chatViewPosts.prependMessages(messageEntities, chatThread!!)
    }
}
