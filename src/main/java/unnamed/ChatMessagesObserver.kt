package unnamed

import io.reactivex.functions.Consumer

import com.cyvovel.component.chat.chatFeed.ChatFeedStore
import com.cyvovel.model.entity.ChatMessages

internal class ChatMessagesObserver(private val chat: ChatMessageFeed2) : Consumer<ChatMessages> {
    override fun accept(messages: ChatMessages) {
        chat.updateAfterIdFromNetwork(messages.messages)
        // Messages are applied even when empty. An empty page marks no more messages and clears
        // the shared current thread id.
        if (messages.messages.isEmpty()) {
            chat.noMoreMessages = true
            ChatFeedStore.currentThreadId = null
        }
    }
}
