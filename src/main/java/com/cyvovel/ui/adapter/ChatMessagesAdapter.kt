package com.cyvovel.ui.adapter

import android.support.v7.widget.RecyclerView
import com.cyvovel.component.chat.chatMessageActions.ChatMessageActionsPresenter
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.ui.base.BaseActivity
import unnamed.ChatFeedType
import unnamed.NavigationSource

/**
 * The chat screen's list: a post list drawn in chat mode, with the calls ChatMessagesActivity
 * makes on it. Row positions count the header rows, which headersCount() reports.
 */
class ChatMessagesAdapter(activity: BaseActivity) : PostListAdapter(activity, NavigationSource.CHAT) {

    private val options = Options()

    /** Set by options().setActive: true while the chat screen shows this list. */
    var isActive = false
        private set

    fun options(): Options = options

    /** Group chats (events, groups, several participants) show each sender's name. */
    fun setGroupMode(groupMode: Boolean) {
        binder.isCompactMode = groupMode
    }

    fun setMessageActions(messageActions: ChatMessageActionsPresenter) = setChatActionsHandler(messageActions)

    fun posts(): List<ViewPost> = viewPosts

    fun postsCount(): Int = viewPosts.size

    fun headersCount(): Int = headerCount

    /** Rows above the first message, which scrolling to a message position skips. */
    fun topOffset(): Int = headerCount

    /** A copy of the list is kept, so later changes of the caller's list do not reach the rows. */
    fun setItems(items: List<ViewPost>) = replaceViewPosts(items.toMutableList())

    fun replaceItems(items: List<ViewPost>) = replaceViewPosts(items.toMutableList())

    fun addItems(items: List<ViewPost>, position: Int) = insertViewPosts(items.toMutableList(), position)

    /** After a size or orientation change the rows are drawn again with new sizes. */
    fun refreshLayout() = resetBinder()

    inner class Options {
        fun setRecyclerView(recyclerView: RecyclerView?) = binder.setRecyclerView(recyclerView)

        /** Secret chats and chat requests are drawn in their own modes. */
        fun setChatType(type: ChatFeedType) = binder.setMode(
            when (type) {
                ChatFeedType.SECRET_CHAT -> NavigationSource.SECRET_CHAT
                ChatFeedType.CHAT_REQUEST -> NavigationSource.CHAT_REQUEST
                else -> NavigationSource.CHAT
            }
        )

        fun setActive(active: Boolean) {
            isActive = active
        }
    }
}
