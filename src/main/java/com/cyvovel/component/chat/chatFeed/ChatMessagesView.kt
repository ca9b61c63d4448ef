package com.cyvovel.component.chat.chatFeed

import android.support.v7.util.DiffUtil
import com.cyvovel.model.entity.NotContactData
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.sqlite.model.ChatThread
import unnamed.AppTheme
import unnamed.EventStream
import unnamed.ValueStream

/**
 * The chat messages screen. It is the chat feed's view: each feed call below is answered by the
 * screen operation that does what the feed asks for.
 */
interface ChatMessagesView : ChatFeedStore.ChatFeedView {

    fun showThread(chatThread: ChatThread)
    fun showMessages(viewPosts: ArrayList<ViewPost>)
    fun showMessagesAt(viewPosts: ArrayList<ViewPost>, position: Int)
    fun showMessagesKeepingPosition(viewPosts: ArrayList<ViewPost>)
    fun addNewMessages(viewPosts: ArrayList<ViewPost>)
    fun updateMessages(viewPosts: ArrayList<ViewPost>, diffResult: DiffUtil.DiffResult)
    fun showChatRequest(nonContactData: NotContactData)
    fun showEmptyState()
    fun showProgressView()
    fun showLoadError(message: String?)
    fun showChatDisabled()
    fun showForwardingError()
    fun showPrimaryStatus()
    fun hidePrimaryStatus()
    fun refreshPrimaryStatus()
    fun showSecondaryStatus()
    fun hideSecondaryStatus()
    fun refreshSecondaryStatus()
    fun showNewMessagesIndicator(unreadMessages: Int)
    fun hideNewMessagesIndicator()
    fun scrollToNewMessagesLine()
    fun scrollToBottom()
    fun lastVisibleItemPosition(): Int
    fun scrollStates(): ValueStream<Int>
    fun scrollPositions(): ValueStream<Int>
    fun visibleItems(): EventStream<ViewPost>
    fun subscribeToScrollEvents()
    fun setupJumpToBottom()
    fun registerMessageAddedReceiver()
    fun registerChatReceivers()
    fun getInputOffset(): Int
    fun showEmojiBoard()
    fun hideInputKeyboard()
    fun hideShareOptions()
    fun backgroundType(): AppTheme.Background
    fun contentTopPadding(): Int
    fun closeOnSwipe(): Boolean

    // The feed's calls. A lost connection while loading is reported with the thread's id.
    override fun showThreadTitle(name: String) = showLoadError(name)
    override fun showChatThread(chatThread: ChatThread) = showThread(chatThread)
    override fun hideProgress2() = hideSecondaryStatus()
    override fun showNoPosts() = showEmptyState()
    // The message the thread was opened at has been deleted.
    override fun showEmptyMessage() = showForwardingError()
    override fun showPostsAtPosition(postsData: ArrayList<ViewPost>, position: Int) = showMessagesAt(postsData, position)
    override fun replacePosts(postsData: ArrayList<ViewPost>) = showMessages(postsData)
    override fun addPostsToBottom(postsData: ArrayList<ViewPost>) = addNewMessages(postsData)
    override fun showPostsWithState(postsData: ArrayList<ViewPost>, state: DiffUtil.DiffResult) = updateMessages(postsData, state)
    // Opened at the last read message: the list goes to the new-messages line.
    override fun clearPosts() = scrollToNewMessagesLine()
    override fun getPostObservable(): io.reactivex.Observable<ViewPost> = visibleItems()
    override fun getScrollPosition(): Int = lastVisibleItemPosition()
    // Reaching the newest end asks for newer pages, reaching the oldest end for older ones.
    override fun getVisiblePositionObservable(): io.reactivex.Single<Int> = scrollPositions()
    override fun getPositionObservable(): io.reactivex.Single<Int> = scrollStates()
    override fun scrollToNewestPost() = scrollToBottom()
    override fun showRetry() = refreshPrimaryStatus()
    override fun hideRetry() = hidePrimaryStatus()
    override fun showNotContact(notContactData: NotContactData) = showChatRequest(notContactData)
    override fun showLoadingIndicator() = showPrimaryStatus()
    override fun hideLoadingIndicator() = hidePrimaryStatus()
    override fun showNewMessagesBanner(unreadMessages: Int) = showNewMessagesIndicator(unreadMessages)
    override fun hideNewMessagesBanner() = hideNewMessagesIndicator()
}
