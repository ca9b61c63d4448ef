/*
 * Chat feed presenter for a secret chat thread. It reports itself as complete and as using the
 * repository, and it loads nothing by position. loadDataFromCache and loadThreadById both end in
 * loadChatThread(null), whose result SecretChatThreadMapper turns into a LoadResult.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Maybe
import android.support.v7.util.DiffUtil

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

    /**
     * No thread id is emitted; the Maybe completes empty.
     */
    override fun getThreadId(): Maybe<String> = Maybe.empty()

    /**
     * The stored thread, loaded as loadThreadById does.
     */
    fun loadDataFromCache(): Maybe<ChatFeedStore.LoadResult> {
        return loadThreadById(chatThreadId)
    }

    override fun isComplete(): Boolean {
        return true
    }

    override fun isPaginated(): Boolean {
        // Pagination is reported only while no further load is in progress.
        return !isLoadingMore
    }

    /**
     * chatThread must already be set, or the !! throws. The unread count is reset at a path built
     * from the thread's id.
     */
    override fun getUnreadResetSource(): Completable =
        chatMessageClient.resetUnreadMessagesCount("/api/v2/secretchat/thread/" + chatThread!!.id() + "/unread")

    /**
     * Loading at a position gives an empty Maybe, as does loading from a position below.
     */
    override fun loadPostsAtPosition(position: Int): Maybe<ArrayList<ViewPost>> {
        return Maybe.empty()
    }

    override fun loadPostsFromPosition(position: Int): Maybe<Pair<ArrayList<ViewPost>, DiffUtil.DiffResult>> {
        return Maybe.empty()
    }

    override fun shouldUseRepository(): Boolean {
        return true
    }

    override fun loadThreadById(threadId: String): Maybe<ChatFeedStore.LoadResult> {
        // The threadId argument plays no part; the thread comes from loadChatThread with a null
        // argument.
        return loadChatThread(null)
                .map(SecretChatThreadMapper(this))
    }
}
