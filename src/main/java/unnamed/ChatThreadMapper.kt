/*
 * Converts network chat threads and users into sqlite models through their FACTORY creators.
 * ChatThreadLoadMapper is an Rx Function that handles a thread loaded by the feed. It replaces the
 * stored messages and reads them back from the data source. It then sets the feed's paging and
 * last-read state and builds view posts. It returns a LoadResult holding the mapped thread, the
 * posts and the context message position.
 */
package unnamed

import com.cyvovel.model.entity.NetworkChatThread
import com.cyvovel.model.entity.NetworkUser
import com.cyvovel.sqlite.model.ChatThread
import com.cyvovel.sqlite.model.ChatThreadParticipant
import io.reactivex.functions.Function
import com.cyvovel.component.chat.chatFeed.ChatFeedStore
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.sqlite.model.ChatMessage

object ChatThreadMapper {

    /**
     * Gives Java callers a static field that holds the object.
     */
    @JvmField
    val instance: ChatThreadMapper = this

    /**
     * A null threadName becomes "". A missing notContact defaults to false, 0, null and null. One
     * argument is always 0L rather than a field of the network thread.
     */
    fun toChatThread(chatThread: NetworkChatThread): ChatThread = (ChatThread.FACTORY.creator.create(
            chatThread.id,
            chatThread.threadName ?: "",
            chatThread.startedBy,
            chatThread.chatTypeEnum,
            chatThread.statusEnum,
            chatThread.secretChatRenewalNeeded,
            chatThread.unread,
            chatThread.robotChatLevel,
            chatThread.groupId,
            chatThread.groupColor,
            chatThread.groupAvatar,
            chatThread.groupCanComment,
            chatThread.eventIsPrivate,
            chatThread.closed,
            chatThread.deactivated,
            chatThread.lastMessageId,
            chatThread.lastMessageAnimated,
            chatThread.lastMessageAuthorName,
            chatThread.lastMessagePrivacyMailId,
            chatThread.lastMessageText,
            0L,
            chatThread.isCurrentUserLastMessage,
            chatThread.isLastMessagePM,
            chatThread.isLastMessageDeleted,
            chatThread.lastMessageType,
            chatThread.lastMessageVideoCall,
            chatThread.lastMessageCallDuration,
            chatThread.participantPublicPreKeyIdx,
            chatThread.participantPublicPreKey,
            chatThread.participantPublicKey,
            chatThread.participantIds,
            chatThread.notContact?.allowsToBeInvited ?: false,
            chatThread.notContact?.commonGroupsCount ?: 0,
            chatThread.notContact?.invitationToConfirm,
            chatThread.notContact?.invitationToRemind
    ) as ChatThread).apply {
        // This is true whenever notContact exists, whatever its contents.
        participantIsNotContact = chatThread.notContact != null
        val participants = mutableListOf<ChatThreadParticipant>()
        // Each participant is tagged with the thread's id and keeps its network order. The list is
        // appended to any participants the created thread already holds.
        for (participant in chatThread.threadParticipants) {
            participants += toChatThreadParticipant(participant, chatThread.id)
        }
        chatThreadParticipants += participants
    }

    fun toChatThreadParticipant(participant: NetworkUser, threadId: String): ChatThreadParticipant = ChatThreadParticipant.FACTORY.factory.create(
            participant.id,
            threadId,
            participant.name,
            participant.avatar,
            participant.fingerprint,
            participant.statusEnum
    ) as ChatThreadParticipant
}

/**
 * Maps a thread loaded by ChatMessageFeed2 into its message store and load result.
 */
internal class ChatThreadLoadMapper(
    private val feed: ChatMessageFeed2,
    private val threadId: String?
) : Function<NetworkChatThread, ChatFeedStore.LoadResult> {

    override fun apply(loadedChatThread: NetworkChatThread): ChatFeedStore.LoadResult {
        // Deleting before saving means messages absent from this load do not remain stored. The
        // later read-back returns exactly what the data source now holds.
        feed.chatMessageDataSource.deleteThreadMessages(loadedChatThread.id)

        feed.chatMessageDataSource.saveMessages(loadedChatThread.messages.map(MessageMapper.instance::toChatMessage))
        feed.subscribeMarkRead()
        val messages: List<ChatMessage> = feed.chatMessageDataSource.getThreadMessages(loadedChatThread.id)
        // Without threadId, noMoreMessages is set and updateBeforeId is used; otherwise both paging
        // bounds follow the loaded messages, with noMoreMessages cleared.
        if (threadId == null) {
            feed.noMoreMessages = true
            feed.updateBeforeId(messages)
        } else {
            feed.noMoreMessages = false
            feed.updateMessageRange(messages)
        }
        val chatThread: ChatThread = ChatThreadMapper.toChatThread(loadedChatThread)
        // There are three cases. If a threadId equals the pending lastReadMessageId, the feed
        // marks it and then clears it. If there is no threadId and unread is above 0, it takes the
        // thread's lastReadMessageId and marks it; for example, with unread 3 the id is set and
        // the result flag is true. Otherwise the id is cleared.
        if (threadId != null && threadId == feed.lastReadMessageId) {
            feed.markLastReadMessage(messages)
            feed.lastReadMessageId = null
        } else if (loadedChatThread.unread > 0 && threadId == null) {
            feed.lastReadMessageId = loadedChatThread.lastReadMessageId
            feed.markLastReadMessage(messages)
        } else {
            feed.lastReadMessageId = null
        }
        val viewPosts: ArrayList<ViewPost> = feed.chatViewPosts.reloadMessages(messages, chatThread)
        val contextMessagePosition = feed.findContextMessagePosition(threadId, viewPosts)
        // The fourth argument is true only when the second last-read case ran with a non-null id.
        return ChatFeedStore.LoadResult(chatThread, viewPosts, contextMessagePosition.position, feed.lastReadMessageId != null, contextMessagePosition.messageDeleted)
    }

}
