package unnamed

import io.reactivex.Completable
import io.reactivex.Maybe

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

    override val threadId: Maybe<String>
        get() = Maybe.empty()

    /**
     * Attaches a UserInfoRefreshConsumer bound to this feed to the cached load.
     */
    override fun loadDataFromCache(): Maybe<ChatFeedStore.LoadResult> {
        return super.loadDataFromCache()
                .doOnSubscribe(UserInfoRefreshConsumer(this))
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
    override val unreadResetSource: Completable
        get() = chatMessageClient.resetUnreadMessagesCount("/api/v2/secretchat/thread/" + chatThread!!.id() + "/unread")

    override fun loadPostsAtPosition(position: Int): Maybe<ArrayList<ViewPost>> {
        return Maybe.empty()
    }

    override fun loadPostsFromPosition(position: Int): Maybe<Pair<ArrayList<ViewPost>, DiffUtils.ChatFeedResult>> {
        return Maybe.empty()
    }

    override fun shouldUseRepository(): Boolean {
        return true
    }

    /**
     * Threads always come from the network, never the cache, then pass through
     * SecretChatThreadMapper.
     */
    override fun loadThreadById(threadId: String): Maybe<ChatFeedStore.LoadResult> {
        return loadChatThreadFromNetwork(threadId)
                .map(SecretChatThreadMapper(this))
    }
}
