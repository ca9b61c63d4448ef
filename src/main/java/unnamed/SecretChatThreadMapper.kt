/*
 * Maps a loaded secret chat thread into a feed load result. It marks the thread as a secret user
 * chat and stores the mapped thread on the feed. Pre-key and secret messages are run through the
 * matching SecretChat decrypt call, then all messages are saved and their delivery is marked. The
 * view items are rebuilt from the thread's stored messages.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.component.chat.chatFeed.ChatFeedStore
import com.cyvovel.model.entity.NetworkChatThread
import com.cyvovel.model.type.ChatMessageType
import com.cyvovel.model.type.ChatType

internal class SecretChatThreadMapper(private val feed: SecretChatFeed) :
    Function<NetworkChatThread, ChatFeedStore.LoadResult> {

    override fun apply(loadedChatThread: NetworkChatThread): ChatFeedStore.LoadResult {
        // The type is set before mapping, so the mapped thread already carries SECRETUSERCHAT.
        loadedChatThread.chatTypeEnum = ChatType.SECRETUSERCHAT
        val chatThread = ChatThreadMapper.toChatThread(loadedChatThread)
        feed.chatThread = chatThread
        val messageIds = ArrayList<String>()
        val messages = loadedChatThread.messages

        for (message in messages) {
            val type = message.messageTypeEnum

            if (type != null) {
                when (type) {
                    // The decrypt calls run before the MessageMapper step below, and messages with
                    // a null or other type reach it untouched.
                    ChatMessageType.EnumType.PREKEYMESSAGE -> SecretChat.decryptPreKeyMessage(
                        message)
                    ChatMessageType.EnumType.SECRETMESSAGE -> SecretChat.decryptSecretMessage(
                        message)
                    else -> {
                    }
                }
            }

            // Every id is collected whatever the type, so delivery is marked for all messages in
            // the load.
            messageIds.add(message.id)
        }

        val messageStore = feed.chatMessageDataSource
        val chatMessages = messages.map { MessageMapper.toChatMessage(it) }
        messageStore.saveMessages(chatMessages)

        // An empty load sends no delivery call.
        if (!messageIds.isEmpty()) {
            ChatApi.markMessagesDelivered(loadedChatThread.id, messageIds)
        }
        // The items are read back from the data source after saving, not taken from this load's
        // list.
        val items = feed.chatViewPosts.reloadMessages(feed.chatMessageDataSource.getThreadMessages(loadedChatThread.id), chatThread)
        return ChatFeedStore.LoadResult(chatThread, items)
    }
}
