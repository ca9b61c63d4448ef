/*
 * Drives a chat message list: lifecycle and list events call into the ChatFeedRepository, and its
 * results come back on the main thread and are pushed to the ChatFeedView. Repository work runs on
 * the injected singleScheduler, and fire-and-forget calls run on the io scheduler. Nearly every
 * subscription goes into one CompositeDisposable, and loadFromNetwork and onMessageDeleted clear
 * it first, which cancels pending loads and paging listeners before new work starts. Paging works
 * as a chain: handleChatData arms one-shot top and bottom position listeners, and each successful
 * page load arms the next one.
 */
package com.cyvovel.component.chat.chatFeed

import com.cyvovel.component.chat.chatFeed.ChatFeedStore.ChatFeedController
import com.cyvovel.component.chat.chatFeed.ChatFeedStore.ChatFeedRepository
import com.cyvovel.component.chat.chatFeed.ChatFeedStore.ChatFeedView
import com.cyvovel.component.chat.chatFeed.ChatFeedStore.LoadResult
import com.cyvovel.model.entity.NotContactData
import unnamed.ChatEmojiHintProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import unnamed.Logger
import unnamed.NetworkError
import unnamed.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Scheduler

class ChatFeedPresenter(
        internal val interactor: ChatFeedRepository,
        internal val view: ChatFeedView,
        private val chatEmojiDialogUseCase: ChatEmojiHintProvider,
        private val schedulersProvider: SchedulerProvider,
        private val singleScheduler: Scheduler
): ChatFeedController {

    /**
     * Kept outside the composite, so clearing the composite leaves the unread-count stream
     * running; it is replaced in subscribeNewMessageCount and disposed in destroy.
     */
    private var newMessageCountSubscription: Disposable? = null
    internal var messagesSubscription: Disposable? = null
    /**
     * Created on first use; clear() keeps it usable, while after dispose() in destroy any later
     * add is disposed at once.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Removes the message in the repository and redraws the list from the returned pair of posts
     * and state.
     */
    override fun onThreadSelected(chatMessageId: String) {
        interactor
                .removeMessage(chatMessageId)
                .subscribeOn(singleScheduler)
                .observeOn(schedulersProvider.mainThread())
                .subscribeBy({ Logger.logError(it) }, onSuccess = { view.showPostsWithState(it.first, it.second) })
                .addTo(compositeDisposable)
    }

    /**
     * Marks the data changed, then reads the thread id and reloads that thread from the network
     * with subscribe true, so a no-connection error shows the thread title.
     */
    override fun onStop() {
        view.notifyDataChanged()
        interactor
                .getThreadId()
                .subscribeOn(singleScheduler)
                .observeOn(schedulersProvider.mainThread())
                .subscribeBy({ Logger.logError(it) }, onSuccess = { loadFromNetwork(it, true, null) })
                .addTo(compositeDisposable)
    }

    override fun onResume() {
        view.notifyDataChanged()
        // The callback runs when the load succeeds or completes empty, not on error, so bottom
        // paging is armed only in those two cases.
        loadFromNetwork(callback = { subscribeReachListBottom() })
    }

    override fun onPause() {
        view.showRetry()
        view.hideJumpButton()
        // A complete repository only hides the last-read marker; otherwise the list is reloaded
        // from the network with no thread id and no callback.
        if (interactor.isComplete()) view.hideLastReadMarker() else {
            view.notifyDataChanged()
            loadFromNetwork()
        }
    }

    override fun onRefresh() {
        interactor.getPostsStream()
                .subscribeOn(singleScheduler)
                .observeOn(schedulersProvider.mainThread())
                .subscribeBy({
                    Logger.logError(it)
                }) {
                    // Swaps in the whole post list rather than appending to it.
                    view.replacePosts(it)
                }
                .addTo(compositeDisposable)
    }

    /**
     * Loads one page for the bottom edge. The loading indicator is hidden on every outcome, but
     * only success re-arms the bottom listener, so an error or an empty result ends bottom paging
     * until something arms it again.
     */
    override fun onScrolledTo(fetchPosition: Int) {
        interactor
                .loadPostsAtPosition(fetchPosition)
                .subscribeOn(singleScheduler)
                .observeOn(schedulersProvider.mainThread())
                .subscribeBy({
                    Logger.logError(it)
                    view.hideLoadingIndicator()

                    // A retry is offered only for errors other than a lost connection.
                    if (!NetworkError(it).isNoConnection()) {
                        view.showRetry()
                    }
                }, { view.hideLoadingIndicator() }, {
                    view.hideLoadingIndicator()
                    view.addPostsToBottom(it)
                    subscribeReachListBottom()
                })
                .addTo(compositeDisposable)
    }

    /**
     * Top-edge counterpart of onScrolledTo: on success it shows the posts with state and re-arms
     * the top listener.
     */
    override fun onPositionRestored(listPosition: Int) {
        interactor
                .loadPostsFromPosition(listPosition)
                .subscribeOn(singleScheduler)
                .observeOn(schedulersProvider.mainThread())
                .subscribeBy({
                    Logger.logError(it)

                    if (!NetworkError(it).isNoConnection()) {
                        view.showRetry()
                    }
                }, { view.hideLoadingIndicator() }, {
                    view.hideLoadingIndicator()
                    view.showPostsWithState(it.first, it.second)
                    subscribeReachListTop()
                })
                .addTo(compositeDisposable)
    }

    /**
     * Replaces the entry that has the local id with one that has the new id.
     */
    override fun onMessageAdded(localChatMessageId: String, newMessageId: String) {
        replaceChatMessage(localChatMessageId, newMessageId)
    }

    override fun onMessageEdited(chatMessageId: String) {
        // An edit keeps the id, so the same id is passed as both target and replacement.
        replaceChatMessage(chatMessageId, chatMessageId)
    }

    /**
     * Cancels all composite work first, then reloads the thread from cache and network and
     * restarts the unread-count stream.
     */
    override fun onMessageDeleted(chatMessageId: String) {
        compositeDisposable.clear()
        view.notifyDataChanged()
        loadFromCache(chatMessageId)
        subscribeNewMessageCount()
    }

    override fun destroy() {
        // The repository teardown is not added to the composite, so disposing the composite right
        // after does not cancel it.
        interactor
                .destroy()
                .subscribeOn(schedulersProvider.io())
                .subscribe()
        compositeDisposable.dispose()
        messagesSubscription?.dispose()
        newMessageCountSubscription?.dispose()
    }

    override fun onThreadChanged(chatMessageId: String) {
        // Tells the repository whether the list is scrolled away from position 0; the position is
        // read again inside the handler, before the new posts are added.
        interactor
                .loadPostsPage(chatMessageId, view.getScrollPosition() > 0)
                .subscribeOn(singleScheduler)
                .observeOn(schedulersProvider.mainThread())
                .subscribeBy({ Logger.logError(it) }, onSuccess = {
                    // A list at the newest message stays there: the new one ends above the input.
                    val atNewest = view.getScrollPosition() == 0
                    view.addPostsToBottom(it)
                    if (atNewest) view.scrollToNewestPost()
                })
                .addTo(compositeDisposable)
    }

    /**
     * Waits for one position from the view, shows the loading indicator and loads from there;
     * onPositionRestored re-arms this listener only on success.
     */
    internal fun subscribeReachListTop() {
        view.getPositionObservable()
                .doOnSuccess { view.showLoadingIndicator() }
                .subscribeBy({ Logger.logError(it) }) { onPositionRestored(it) }
                .addTo(compositeDisposable)
    }

    /**
     * Same one-shot pattern for the bottom edge, continued by onScrolledTo.
     */
    internal fun subscribeReachListBottom() {
        view.getVisiblePositionObservable()
                .doOnSuccess { view.showLoadingIndicator() }
                .subscribeBy({ Logger.logError(it) }) { onScrolledTo(it) }
                .addTo(compositeDisposable)
    }

    /**
     * On a cache hit the cached data is shown first, and the network load then runs with subscribe
     * false, so a no-connection error adds nothing over the cached content. The emoji hint fetch
     * starts after the network load in both paths.
     */
    private fun loadFromCache(chatMessageId: String) {
        val onLoaded = { subscribeEmojiDialog() }

        interactor
                .getThreadStream()
                .subscribeOn(singleScheduler)
                .observeOn(schedulersProvider.mainThread())
                .subscribeBy({ Logger.logError(it) }, {
                    // Nothing cached: go straight to the network
                    loadFromNetwork(chatMessageId, true, onLoaded)
                }, {
                    handleChatData(it)
                    loadFromNetwork(chatMessageId, false, onLoaded)
                })
                .addTo(compositeDisposable)
    }

    private fun replaceChatMessage(target: String, replacement: String) {
        interactor
                .replaceMessage(target, replacement)
                .subscribeOn(singleScheduler)
                .observeOn(schedulersProvider.mainThread())
                .subscribeBy({ Logger.logError(it) }, onSuccess = {
                    view.showPostsWithState(it.first, it.second)
                })
                .addTo(compositeDisposable)

    }

    internal fun loadFromNetwork(defaultThreadId: String? = null, subscribe: Boolean = true, callback: (() -> Unit)? = null) {
        // Clearing here cancels every pending load and both paging listeners, so callers that need
        // paging re-arm it through the callback or through handleChatData. A null id is sent as an
        // empty string.
        compositeDisposable.clear()
        interactor
                .loadThreadById(defaultThreadId ?: "")
                .subscribeOn(singleScheduler)
                .observeOn(schedulersProvider.mainThread())
                .subscribeBy({ handleError(it, defaultThreadId, subscribe) }, { callback?.invoke() }, {
                    handleChatData(it)
                    callback?.invoke()
                })
                .addTo(compositeDisposable)
    }

    // Not added to compositeDisposable; disposed separately in destroy()
    private fun subscribeNewMessageCount() {
        // Disposing the previous stream first keeps a single banner subscription alive across
        // repeated deletions.
        newMessageCountSubscription?.dispose()
        newMessageCountSubscription = interactor
                .getUnreadCountStream()
                .observeOn(schedulersProvider.mainThread())
                .subscribeBy({ Logger.logError(it) }, onNext = { view.showNewMessagesBanner(it) })
    }

    /**
     * There are three outcomes: no connection shows the thread title only when subscribe is true;
     * an error whose message contains the turned-off phrase only hides the loading indicator; any
     * other error is logged and the selection is cleared.
     */
    internal fun handleError(error: Throwable, chatId: String?, subscribe: Boolean) {
        val networkError = NetworkError(error)
        if (networkError.isNoConnection()) {
            if (subscribe) view.showThreadTitle(chatId ?: "")
        } else if (networkError.message.contains("chat is turned off")) {
            view.hideLoadingIndicator()
        } else {
            Logger.log(error)
            view.clearSelection()
        }
    }

    private fun subscribeMarkMessagesAsRead() {
        // Runs the repository update subscription on io with its results ignored; it ends whenever
        // the composite is cleared.
        interactor
                .subscribeUpdates()
                .subscribeOn(schedulersProvider.io())
                .subscribe()
                .addTo(compositeDisposable)
    }

    internal fun handleChatData(chatData: LoadResult) {
        // Order: the thread header and the non-contact panel come first, then the posts and the
        // jump button, then the paging listeners.
        view.showChatThread(chatData.chatThread)
        if (chatData.chatThread.participantIsNotContact) {
            // Invitation fields are copied from the thread only when the participant is not a
            // contact.
            val invitationData = NotContactData()
            invitationData.allowsToBeInvited = chatData.chatThread.allowToBeInvited()
            invitationData.commonGroupsCount = chatData.chatThread.commonGroupsCount()
            invitationData.invitationToConfirm = chatData.chatThread.invitationToConfirm()
            invitationData.invitationToRemind = chatData.chatThread.invitationToRemind()
            view.showNotContact(invitationData)
        }

        view.showPostsAtPosition(chatData.viewPosts, chatData.position)
        view.showJumpButton()

        if (chatData.contextMessageDeleted)
            view.showEmptyMessage()

        // Paging listeners are armed only when posts exist; an empty result shows the no-posts
        // state and leaves paging off.
        if (!chatData.viewPosts.isEmpty()) {
            if (chatData.showJumpToLastReadMessage) {
                view.clearPosts()
            }
            // When isComplete() is true, messages are marked read and the list jumps to the newest
            // post. Top-reach paging is skipped in that case.
            if (interactor.isComplete()) {
                subscribeMarkMessagesAsRead()
                view.scrollToNewestPost()
            } else {
                subscribeReachListTop()
            }
            subscribeReachListBottom()
        } else view.showNoPosts()
    }

    internal fun subscribeEmojiDialog() {
        // Fire-and-forget fetch of the emoji hint on io, cancelled along with the rest of the
        // composite.
        chatEmojiDialogUseCase
                .get()
                .subscribeOn(schedulersProvider.io())
                .subscribe()
                .addTo(compositeDisposable)
    }

    /**
     * Local helper that lets each chain end with addTo.
     */
    private fun Disposable.addTo(target: CompositeDisposable) {
        target.add(this)
    }
}
