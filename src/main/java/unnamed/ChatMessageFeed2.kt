/*
 * Pages a chat thread's messages from the server, using message ID bounds as cursors.
 * afterMessageId and beforeMessageId bound the loaded range. loadPostsAtPosition fetches newer
 * messages after the upper bound, and loadPostsFromPosition fetches older ones before the lower
 * bound; each returns empty when its bound is null. Helper classes passed to doOnSuccess and map
 * call back into the internal methods here, which move the bounds, mark the last read message and
 * locate a context message. pendingReadMark and lastReadMarked each let the read marker apply at
 * most once per feed.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers

import android.support.v7.util.DiffUtil
import com.cyvovel.application.Broadcasts

import com.cyvovel.component.chat.chatFeed.ChatFeedStore
import com.cyvovel.model.entity.NetworkChatMessage
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.ui.component.robotchat.RobotChat

class ChatMessageFeed2(
    emojiParser: EmojiParser,
    private val chatMessageClient: MessagesApi,
    chatMessageDataSource: ChatMessageStore,
    chatThreadId: String,
    groupId: String,
    chatThreadRepository: ChatThreadRepository,
    groupRepository: GroupRepository,
    pendingReadMark: Boolean
) : AbstractChatFeedPresenter(
    emojiParser,
    chatThreadId,
    groupId,
    chatThreadRepository,
    groupRepository,
    chatMessageDataSource
) {
    /**
     * This is the lower bound, the smallest ID at the ends of the loaded range. Older pages are
     * requested before it, and null stops them.
     */
    private var beforeMessageId: String? = null
    private var afterMessageId: String? = null
    /**
     * While this is set, isPaginated reports false.
     */
    internal var lastReadMessageId: String? = null
    private var lastReadMarked = false
    /**
     * This is set only when a newer-page request finds no upper bound, and it makes isComplete
     * true.
     */
    internal var noMoreMessages = false
    private var pendingReadMark = false
    /**
     * Paging is off while a load is running or while a last-read message ID is set.
     */
    override fun isPaginated(): Boolean {
        return !isLoadingMore && lastReadMessageId == null
    }

    /**
     * With no upper bound, the feed counts as finished: noMoreMessages is set and nothing is
     * emitted. Otherwise the response first goes through ChatMessagesObserver, empty responses are
     * dropped, and the rest is mapped to view posts.
     */
    override fun loadPostsAtPosition(position: Int): Maybe<ArrayList<ViewPost>> {
        return if (afterMessageId == null) {
            noMoreMessages = true
            Maybe.empty()
        } else chatMessageClient.getMessages(
            buildAfterUrl(
                chatThread!!.id(), position
            )
        )
            .doOnSuccess(ChatMessagesObserver(this))
            .filter(HasMessagesPredicate)
            .map(ChatMessagesMapper(this))
    }

    /**
     * A robot thread loads nothing from the server, so completing empty means it opened. An empty
     * threadId loads the thread without a message to open at.
     */
    override fun loadThreadById(threadId: String): Maybe<ChatFeedStore.LoadResult> {
        return loadChatThread(threadId)
            .doOnComplete(RobotChatOpenRunnable(this))
            .map(ChatThreadLoadMapper(this, threadId.takeIf { it.isNotEmpty() }))
    }

    override fun shouldUseRepository(): Boolean {
        return false
    }

    /**
     * The unread count is reset through a messages-thread URL, not the chat-thread URL used for
     * paging.
     */
    override fun getUnreadResetSource(): Completable =
        chatMessageClient.resetUnreadMessagesCount("/api/v2/messages/thread/" + chatThread!!.id() + "/unread")
    /**
     * Robot threads always count as complete, whether or not noMoreMessages is set.
     */
    override fun isComplete(): Boolean = noMoreMessages || RobotChat.isRobotThread(chatThreadId)
    override fun getThreadId(): Maybe<String> {
        return Maybe.create(OptionalStringSource(this))
    }

    /**
     * ChatFeedClearConsumer runs when the returned Completable is subscribed.
     */
    override fun destroy(): Completable {
        return super.destroy().doOnSubscribe(ChatFeedClearConsumer)
    }

    /**
     * For older pages, the result is empty when no lower bound is known. Unlike newer pages, the
     * response skips ChatMessagesObserver and noMoreMessages is never set.
     */
    override fun loadPostsFromPosition(position: Int): Maybe<Pair<ArrayList<ViewPost>, DiffUtil.DiffResult>> {
        return if (beforeMessageId == null) {
            Maybe.empty<Pair<ArrayList<ViewPost>, DiffUtil.DiffResult>>()
        } else chatMessageClient.getMessages(
            buildBeforeUrl(
                chatThread!!.id(), position
            )
        )
            .filter(HasMessagesPredicate)
            .map(ChatMessagesMapper2<Any, Any>(this))
    }

    /**
     * ChatThreadCleanup runs on the io scheduler. Errors are only logged, and no broadcast is sent
     * for them.
     */
    internal fun subscribeMarkRead() {
        // Once the thread is marked read and its counts lowered, the counter badges refresh.
        Completable.fromAction(ChatThreadCleanup(this))
            .subscribeOn(Schedulers.io())
            .subscribe({ Broadcasts.broadcastAction("countersUpdated") }, { Logger.e(it) })
    }

    /**
     * Sets both bounds from the first and last messages, whatever order the list is in. For
     * example, IDs ["c","a"] and ["a","c"] both give after "c" and before "a". An empty list
     * clears both bounds, so both page loads then return empty.
     */
    internal fun updateMessageRange(list: List<ChatMessage>) {
        if (list.isNotEmpty()) {
            val firstId = list[0].id()
            val lastId = list[list.size - 1].id()
            // IDs compare as strings, so the order is lexicographic. Only the two ends are
            // compared, so the middle of the list never affects the bounds.
            if (firstId > lastId) {
                afterMessageId = firstId
                beforeMessageId = lastId
            } else {
                afterMessageId = lastId
                beforeMessageId = firstId
            }
        } else {
            afterMessageId = null
            beforeMessageId = null
        }
    }

    /**
     * afterMessageId is read when the URL is built, and the limit parameter carries the caller's
     * position value.
     */
    private fun buildAfterUrl(chatThreadId: String, limit: Int): String {
        return "/api/v2/chat/thread/$chatThreadId/messages?afterId=$afterMessageId&limit=$limit&setAsRead=true&encode=true"
    }

    private fun buildBeforeUrl(chatThreadId: String, limit: Int): String {
        return "/api/v2/chat/thread/$chatThreadId/messages?beforeId=$beforeMessageId&limit=$limit&setAsRead=true&encode=true"
    }

    /**
     * Flags the first message whose ID is at or below lastReadMessageId as the last read one. For
     * example, with lastRead "m5", the list ["m7","m5","m3"] marks "m5". Once a match is flagged,
     * later calls do nothing. With no lastReadMessageId or no match, nothing changes and a later
     * list may still match.
     */
    internal fun markLastReadMessage(chatMessages: List<ChatMessage>) {
        if (!lastReadMarked) {
            val lastReadId = lastReadMessageId
            if (lastReadId != null) {
                val chatMessage: ChatMessage? = chatMessages.firstOrNull { i: ChatMessage -> i.id() <= lastReadId }
                if (chatMessage != null) {
                    chatMessage.lastReadMessage = true
                    lastReadMarked = true
                }
            }
        }
    }

    /**
     * The lower bound becomes the smaller of the two end IDs, so ["m9","m4"] gives "m4". An empty
     * list sets it to null, which stops older-page loads.
     */
    internal fun updateBeforeId(chatMessages: List<ChatMessage>) {
        val isNotEmpty = chatMessages.isNotEmpty()
        var minId: String? = null
        if (isNotEmpty) {
            val firstId = chatMessages[0].id()
            val lastId = chatMessages[chatMessages.size - 1].id()
            minId = if (firstId.compareTo(lastId) <= 0) firstId else lastId
        }
        beforeMessageId = minId
    }

    /**
     * Works like updateBeforeId but sets the upper bound from network messages, taking the larger
     * end ID. An empty list gives null, so the next newer-page request sets noMoreMessages.
     */
    internal fun updateAfterIdFromNetwork(chatMessages: List<NetworkChatMessage>) {
        var maxId: String? = null
        if (chatMessages.isNotEmpty()) {
            val firstId = chatMessages[0].id
            val lastId = chatMessages[chatMessages.size - 1].id
            maxId = if (firstId.compareTo(lastId) > 0) firstId else lastId
        }
        afterMessageId = maxId
    }

    /**
     * Walks the posts in order and stops at the first chat message whose ID is at or below
     * chatMessageId. If that ID differs from the target, the target is absent and messageDeleted
     * is true. For example, IDs ["m9","m6","m3"] with target "m5" give (2, true). A null target,
     * or no such message, gives (-1, false).
     */
    internal fun findContextMessagePosition(chatMessageId: String?, messagesList: List<ViewPost>): ContextMessagePosition {
        if (chatMessageId != null) {
            var i = 0
            for (post in messagesList) {
                val chatMessage = post.chatMessage
                if (chatMessage != null) {
                    val id = chatMessage.id()
                    if (id != null) {
                        if (id.compareTo(chatMessageId) <= 0) {
                            val messageDeleted = id != chatMessageId
                            if (!messageDeleted && pendingReadMark) {
                                // Only an exact match with a pending read mark is flagged.
                                // Clearing the flag makes this happen at most once.
                                post.withBoolean(9)
                                pendingReadMark = false
                            }
                            return ContextMessagePosition(i, messageDeleted)
                        }
                    }
                }
                // Every post is counted, chat message or not, so the index is a position in
                // messagesList.
                i++
            }
        }
        return ContextMessagePosition(-1, false)
    }

    /**
     * Holds a findContextMessagePosition result, and equals and hashCode compare both fields. For
     * example, position 3 with messageDeleted true hashes to 3*31+1 = 94.
     */
    class ContextMessagePosition(val position: Int, val messageDeleted: Boolean) {
        override fun hashCode(): Int {
            var result = position
            result = result * 31 + if (messageDeleted) 1 else 0
            return result
        }

        override fun toString(): String {
            return  "ContextMessagePosition(position=" + position + ", messageDeleted="+ messageDeleted + ')'
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ContextMessagePosition) {
                return false
            }
            if (position != other.position) {
                return false
            }
            return if (messageDeleted != other.messageDeleted) {
                false
            } else true
        }

    }

    init {
        // The constructor parameter shadows the field, so "this." is needed to store it.
        this.pendingReadMark = pendingReadMark
    }
}
