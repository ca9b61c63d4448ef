package unnamed

import android.support.v7.util.DiffUtil

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import android.text.TextUtils
import com.cyvovel.component.chat.chatFeed.ChatFeedStore
import com.cyvovel.model.entity.NetworkChatMessage
import com.cyvovel.model.entity.NetworkChatThread
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.sqlite.model.ChatThread
import com.cyvovel.ui.component.robotchat.RobotChat
import io.reactivex.ObservableEmitter
/**
 * Base for chat screens: it loads the thread, maps stored messages to view posts and tracks unread
 * messages. Subclasses decide paging, repository use and how unread is reset.
 */
abstract class AbstractChatFeedPresenter(
        internal val emojiParser: EmojiParser,
        internal var chatThreadId: String,
        private val groupId: String,
        internal val chatThreadRepository: ChatThreadRepository,
        private val groupRepository: GroupRepository,
        internal val chatMessageDataSource: ChatMessageStore)
  : ChatFeedStore.ChatFeedRepository {

  internal var isThreadLoaded: Boolean = false

  internal var isLoadingMore: Boolean = false

  internal val chatViewPosts: ChatMessageFeed by lazy { ChatMessageFeed(emojiParser) }

  internal var chatThread: ChatThread? = null

  internal var group: Group? = null

  private var unreadCount = 0
  internal var lastVisibleMessageId: String? = null
  private var countListener: ObservableEmitter<Int>? = null

  private fun addUnread(messageId: String?) {
    // the first unread message is remembered so it can be detected once it becomes visible
    if (unreadCount == 0) {
      lastVisibleMessageId = messageId
    }
    unreadCount++

    countListener?.onNext(unreadCount)
  }

  /**
   * Robot threads never reach the repositories and complete empty. Otherwise thread and group are
   * zipped, and processThread sets group and chatThread as a side effect.
   */
  protected fun loadChatThread(key: String?): Maybe<NetworkChatThread> =
          chatThreadId.takeIf { RobotChat.isRobotThread(it) }
          ?.let { Maybe.empty<NetworkChatThread>() }
          ?: safeZip(chatThreadRepository.getThread(chatThreadId, shouldUseRepository(), key), groupRepository.getGroup(groupId)).map { this.processThread(it) }.toMaybe()

  override fun destroy() = subscribeUpdates()

  override fun getThreadStream() = Maybe.create(CachedThreadSource(this))

  /**
   * Each subscription replaces the stored emitter, so only the latest subscriber gets unread
   * counts.
   */
  override fun getUnreadCountStream(): Observable<Int> = Observable.create { emitter ->
    countListener = emitter
  }

  /**
   * processThread must have set chatThread first; otherwise the !! throws inside map and the
   * Single errors.
   */
  override fun getPostsStream(): Single<ArrayList<ViewPost>> = Single.fromCallable { chatMessageDataSource.getThreadMessages(chatThreadId) }.map { chatViewPosts.reloadMessages(it, chatThread!!) }

  /**
   * The stored message chatMessageId as new posts at the top, when it is not shown yet; otherwise
   * the Maybe completes empty. processThread must have set chatThread first.
   */
  override fun loadPostsPage(chatMessageId: String, isScrollToUnread: Boolean): Maybe<ArrayList<ViewPost>> =
          Maybe.fromCallable {
              val message = chatMessageDataSource.getThreadMessages(chatThreadId).firstOrNull { it.id() == chatMessageId }
              if (message != null && chatViewPosts.viewPosts.none { it.chatMessage?.id() == chatMessageId }) chatViewPosts.prependMessage(message, chatThread!!) else null
          }

  override fun replaceMessage(messageIdToNeReplaced: String, newMessageId: String): Maybe<Pair<ArrayList<ViewPost>, DiffUtil.DiffResult>> {
    val chatMessage = chatMessageDataSource.getMessage(newMessageId) ?: return Maybe.empty<Pair<ArrayList<ViewPost>, DiffUtil.DiffResult>>()
    return chatViewPosts.replaceMessage(messageIdToNeReplaced, chatMessage, chatThread!!)
  }

  override fun removeMessage(messageId: String): Maybe<Pair<ArrayList<ViewPost>, DiffUtil.DiffResult>> = chatViewPosts.removeMessage(messageId)

  override fun isPostShown(firstVisibleItem: ViewPost): Boolean {
    val postId = firstVisibleItem.chatMessage?.id()
    // Matching the first unread message that addUnread remembered resets the count. countListener
    // is not told about the reset, and the next addUnread records a new first message.
    val isShown = postId == lastVisibleMessageId
    if (isShown) { // mark as seen
      unreadCount = 0
    }
    return isShown
  }

  private fun processThread(pair: Pair<NetworkChatThread, Group>): NetworkChatThread {
    group = pair.second
    val networkChatThread = pair.first
    networkChatThread.process()
    networkChatThread.setGroup(group)
    // Reads the renewal flag from the previous chatThread before the next statement replaces it;
    // moved below, it would read the freshly mapped thread instead.
    networkChatThread.secretChatRenewalNeeded = chatThread != null && chatThread!!.secretChatRenewalNeeded()
    chatThread = ChatThreadMapper.instance.toChatThread(networkChatThread)
    val networkChatMessages: List<NetworkChatMessage> = networkChatThread.messages
    updateAuthors(networkChatMessages)
    return networkChatThread
  }

  override fun subscribeUpdates(): Completable {
    // Completes at once for robot threads and when no thread has been loaded yet.
    if (chatThread != null && !RobotChat.isRobotThread(chatThread!!.id())) {
      return getUnreadResetSource().doOnComplete(ThreadUpdatedAction(this))
    } else {
      return Completable.complete()
    }
  }

  internal fun updateAuthors(messages: List<NetworkChatMessage>) {
    // authors of group chats are not replaced
    if (chatThread!!.isGroup) {
      return
    }
    val myUser = UserInfoCache.getUserInfo()
    // The own-user check runs inside the participant loop, so it wins over participant data. With
    // no participants, own messages keep their names.
    for (participant in chatThread!!.chatThreadParticipants) {
      for (post in messages) {
        if (participant.id() == post.authorId) {
          post.authorAvatar = participant.avatar()
          post.authorName = participant.name()
        }
        if (TextUtils.equals(post.authorId, myUser?.id)) {
          post.authorName = myUser?.name
          post.authorAvatar = myUser?.avatar
        }
      }
    }
  }

  internal abstract fun isPaginated(): Boolean

  protected abstract fun shouldUseRepository(): Boolean

  protected abstract fun getUnreadResetSource(): Completable
}
