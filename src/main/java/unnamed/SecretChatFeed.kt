package unnamed

import com.cyvovel.component.chat.chatFeed.ChatFeedStore
import com.cyvovel.model.viewModel.ViewPost

class SecretChatFeed(
        emojiParser: EmojiParser,
        private val chatMessageClient: MessagesApi,
        chatMessageDataSource: ChatMessageStore,
        chatThreadId: String,
        groupId: String,
        chatThreadRepository: ChatThreadRepository,
        groupRepository: GroupRepository
) : AbstractChatFeedPresenter(emojiParser, chatThreadId, groupId, chatThreadRepository, groupRepository, chatMessageDataSource) {

    override val threadId: lfa<String>
        get() = lfa.b()

    /**
     * Attaches a UserInfoRefreshConsumer bound to this feed to the cached load.
     */
    override fun loadDataFromCache(): lfa<ChatFeedStore.LoadResult> {
        return super.loadDataFromCache()
                .a(UserInfoRefreshConsumer(this))
    }

    override fun isLoading(): Boolean {
        return true
    }

    override fun isPaginated(): Boolean {
        // Pagination is reported only while no load-more is in progress.
        return !isLoadingMore
    }

    /**
     * chatThread must already be set, otherwise the !! throws before any request.
     */
    override val unreadResetSource: ffa
        get() = chatMessageClient.resetUnreadMessagesCount("/api/v2/secretchat/thread/" + chatThread!!.id() + "/unread")

    override fun loadPostsAtPosition(position: Int): lfa<ArrayList<ViewPost>> {
        return lfa.b()
    }

    override fun loadPostsFromPosition(position: Int): lfa<Pair<ArrayList<ViewPost>, DiffUtils.ChatFeedResult>> {
        return lfa.b()
    }

    override fun shouldUseRepository(): Boolean {
        return true
    }

    /**
     * Threads always come from the network, never the cache, then pass through
     * SecretChatThreadMapper.
     */
    override fun loadThreadById(threadId: String): lfa<ChatFeedStore.LoadResult> {
        return loadChatThreadFromNetwork(threadId)
                .b(SecretChatThreadMapper(this))
    }
}
