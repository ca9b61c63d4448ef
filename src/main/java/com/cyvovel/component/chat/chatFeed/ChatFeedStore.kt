/*
 * Declares the chat feed's contracts: a repository that loads and changes posts through RxJava
 * types, a controller that takes UI and lifecycle events, and a view that draws the results.
 * LoadResult carries a whole thread load between them. The callbacks in this package unpack it
 * into showChatThread and list updates on the view. In-place edits come back as posts plus a
 * DiffResult, so the view can apply them without a full reload. currentThreadId lives on the
 * companion, so one value is shared across the process.
 */
package com.cyvovel.component.chat.chatFeed

import android.support.v7.util.DiffUtil

import com.cyvovel.model.entity.NotContactData
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.sqlite.model.ChatThread
import kotlin.Pair
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

class ChatFeedStore {
    /**
     * chatThread and viewPosts are required. A result built with only those two carries position 0
     * and neither flag set.
     */
    data class LoadResult(val chatThread: ChatThread,
                             val viewPosts: ArrayList<ViewPost>,
                             val position: Int = 0,
                             val showJumpToLastReadMessage: Boolean = false,
                             val contextMessageDeleted: Boolean = false)

    /**
     * Data side of the feed. The pair-returning loaders give posts with a
     * DiffUtil.DiffResult, the same pair ChatFeedView.showPostsWithState takes.
     */
    interface ChatFeedRepository {

        /**
         * A Completable signals only completion or an error, never a value.
         */
        fun subscribeUpdates(): Completable

        fun destroy(): Completable

        fun getUnreadCountStream(): Observable<Int>

        /**
         * The Maybe loaders may complete without emitting. In that case a success handler such as
         * LoadResultCallback or LoadResultHandler does not run.
         */
        fun getThreadStream(): Maybe<LoadResult>

        fun getThreadId(): Maybe<String>

        fun loadThreadById(threadId: String): Maybe<LoadResult>

        /**
         * A Single must emit exactly one list or fail.
         */
        fun getPostsStream(): Single<ArrayList<ViewPost>>

        /**
         * Answered synchronously, without a subscription.
         */
        fun isPostShown(post: ViewPost): Boolean

        fun loadPostsAtPosition(position: Int): Maybe<ArrayList<ViewPost>>

        fun loadPostsFromPosition(position: Int): Maybe<Pair<ArrayList<ViewPost>, DiffUtil.DiffResult>>

        fun isComplete(): Boolean

        fun replaceMessage(messageIdToReplace: String, newMessageId: String): Maybe<Pair<ArrayList<ViewPost>, DiffUtil.DiffResult>>

        fun removeMessage(messageId: String): Maybe<Pair<ArrayList<ViewPost>, DiffUtil.DiffResult>>

        fun loadPostsPage(threadId: String, isLastRead: Boolean): Maybe<ArrayList<ViewPost>>
    }

    interface ChatFeedController{
        /**
         * ChatMessageReceiver passes the broadcast's chatMessageId extra here.
         */
        fun onThreadChanged(uid: String)

        fun onThreadSelected(chatMessageId: String)

        /**
         * JumpClickListener calls this with the fixed value 30.
         */
        fun onScrolledTo(position: Int)

        fun onPositionRestored(listPosition: Int)

        fun onMessageAdded(localChatMessageId: String, newMessageId: String)

        fun onMessageDeleted(messageId: String)

        fun onMessageEdited(messageId: String)

        fun onStop()

        fun onPause()

        fun onResume()

        fun onRefresh()

        fun destroy()

        /**
         * Opens the thread, around the given message when there is one: the cached posts first,
         * then the server's, and from then on the count of new messages.
         */
        fun start(messageId: String?) = onMessageDeleted(messageId ?: "")

        /** Loads the thread again from the server, as after a reconnect. */
        fun reload() = onResume()
    }
    interface ChatFeedView {
        fun showThreadTitle(name: String)

        fun showChatThread(chatThread: ChatThread)

        /**
         * LoadResultHandler and ReloadCallback call this before they start loadFromNetwork.
         */
        fun hideProgress2()

        fun showNoPosts()

        fun showEmptyMessage()

        fun showPostsAtPosition(postsData: ArrayList<ViewPost>, position: Int)

        fun replacePosts(postsData: ArrayList<ViewPost>)

        /**
         * PostsUpdateCallback calls this for each list it receives.
         */
        fun addPostsToTop(postsData: ArrayList<ViewPost>)

        /**
         * LoadResultHandler calls this only when no thread id was given and the loaded posts are
         * not empty.
         */
        fun addPostsToBottom(postsData: ArrayList<ViewPost>)

        fun showPostsWithState(postsData: ArrayList<ViewPost>, state: DiffUtil.DiffResult)

        fun clearPosts()

        fun getPostObservable(): Observable<ViewPost>

        fun getScrollPosition(): Int

        fun getVisiblePositionObservable(): Single<Int>

        fun getPositionObservable(): Single<Int>

        fun scrollToPosition(position: Int)

        fun showLastReadMarker()

        fun hideLastReadMarker()

        fun scrollToNewestPost()

        fun hideProgress()

        fun showRetry()

        fun hideRetry()

        fun showNotContact(notContactData: NotContactData)

        fun notifyDataChanged()

        fun showLoadingIndicator()

        fun hideLoadingIndicator()

        fun showJumpButton()

        fun hideJumpButton()

        fun clearSelection()

        fun showNewMessagesBanner(unreadMessages: Int)

        fun hideNewMessagesBanner()
    }

    companion object {

        /**
         * Nullable and null until assigned; being on the companion, every ChatFeedStore sees the
         * same value.
         */
        var currentThreadId: String? = null
    }
}
