package unnamed

import io.reactivex.functions.Function

import com.cyvovel.component.chat.chatFeed.ChatFeedStore
import com.cyvovel.model.entity.NetworkChatThread
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.sqlite.model.ChatThread

internal class ChatThreadMapper(
    private val feed: ChatMessageFeed2,
    private val threadId: String?
) : Function<NetworkChatThread, ChatFeedStore.LoadResult> {

    override fun apply(loadedChatThread: NetworkChatThread): ChatFeedStore.LoadResult {
        // Deleting first leaves the store holding only this response's messages for the thread.
        feed.messageStore.deleteThreadMessages(loadedChatThread.id)

        feed.messageStore.saveMessages(loadedChatThread.messages.map(MessageMapper.instance::toChatMessage))
        feed.subscribeMarkRead()
        val messages: List<ChatMessage> = feed.messageStore.getThreadMessages(loadedChatThread.id)
        // Without threadId, noMoreMessages is set and updateBeforeId is used; otherwise
        // updateAfterMessages with noMoreMessages cleared.
        if (threadId == null) {
            feed.noMoreMessages = true
            feed.updateBeforeId(messages)
        } else {
            feed.noMoreMessages = false
            feed.updateAfterMessages(messages)
        }
        val chatThread: ChatThread = ChatThreadConverter.instance.toChatThread(loadedChatThread)
        // Reaching the last-read message clears the marker; an unread thread loaded without
        // threadId keeps it. The returned flag is true only while lastReadMessageId stays set.
        if (threadId != null && threadId == feed.lastReadMessageId) {
            feed.messageList = messages
            feed.lastReadMessageId = null
        } else if (loadedChatThread.unread > 0 && threadId == null) {
            feed.lastReadMessageId = loadedChatThread.lastReadMessageId
            feed.messageList = messages
        } else {
            feed.lastReadMessageId = null
        }
        val viewPosts: ArrayList<ViewPost> = feed.viewPostMapper.map(messages, chatThread)
        val contextMessagePosition = feed.findContextMessagePosition(threadId, viewPosts)
        return ChatFeedStore.LoadResult(chatThread, viewPosts, contextMessagePosition.position, feed.lastReadMessageId != null, contextMessagePosition.isMessageDeleted)
    }

}
