/*
 * Keeps its rows in one private list of checkable threads, which the setters fill and the view
 * type lookup, binding and click handling read. The positions it passes to notifyDataRangeInserted
 * and notifyDataItemChanged are indexes into that list. Each row kind has its own layout and
 * holder, picked from the thread. The checked state lives on the Checkable items, not in the
 * holders, so a reused holder shows the stored state on rebind.
 */
package com.cyvovel.ui.adapter

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.cyvovel.application.DataManager
import com.cyvovel.model.base.Checkable
import com.cyvovel.model.type.ChatType
import com.cyvovel.model.viewModel.ViewChatThread
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.ChatThread
import com.cyvovel.ui.activity.ChatRequestsActivity
import com.cyvovel.ui.adapter.holder.ChatThreadViewHolder
import com.cyvovel.ui.adapter.holder.GroupThreadViewHolder
import com.cyvovel.ui.adapter.holder.TeamViewHolder
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.fragment.base.BaseChatThreadsFragment
import unnamed.ChatThreadListener2
import unnamed.HeaderFooterAdapter
import unnamed.SelectionListener
import unnamed.TimeFormatUtils

/**
 * Chat thread list (chat tab, thread picker, chat requests). In SELECTION mode a click toggles the
 * row's checkbox and reports the checked thread ids; otherwise it opens the thread (the synthetic
 * "Chat requests" row opens the requests list). A long click asks the listener for the thread options.
 */
class ChatThreadAdapter(
    private val activity: BaseActivity,
    private val fragmentType: BaseChatThreadsFragment.FragmentType,
    private val listener: ChatThreadListener2?,
    private val fragment: BaseChatThreadsFragment?
) : HeaderFooterAdapter() {

    /**
     * Browsing mode with no fragment: clicks open threads and never toggle selection.
     */
    constructor(activity: BaseActivity, listener: ChatThreadListener2?) :
            this(activity, BaseChatThreadsFragment.FragmentType.BROWSING, listener, null)

    private val items = ArrayList<Checkable<ViewChatThread>>()
    private var clickListener: SelectionListener? = null
    /**
     * Read once at construction; the pixel size for the participant avatars of plain thread rows.
     */
    private val avatarSize = activity.resources.getDimensionPixelSize(R.dimen.avatar_normal)

    /** The rows as shown; setting it replaces them all. */
    var chatThreads: List<Checkable<ViewChatThread>>
        get() = ArrayList(items)
        set(value) {
            // The list is cleared and refilled in place, so a copy returned earlier by the getter
            // is not changed.
            items.clear()
            items.addAll(value)
            notifyDataSetChanged()
        }

    fun setItems(threads: List<Checkable<ViewChatThread>>) {
        chatThreads = threads
    }

    /** Replaces the rows without a notification; the caller dispatches a diff. */
    fun replaceChatThreads(threads: List<Checkable<ViewChatThread>>) {
        items.clear()
        items.addAll(threads)
    }

    fun addChatThreads(threads: List<Checkable<ViewChatThread>>) {
        // Taken before adding: with 5 rows and 3 new ones, the notified range starts at 5 and
        // spans 3 rows.
        val start = items.size
        items.addAll(threads)
        notifyDataRangeInserted(start, threads.size)
    }

    fun getThreads(): List<ViewChatThread> = items.map { it.data }

    fun clearThreads() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Only the flags change and nothing is notified, so checkboxes already on screen keep their
     * old state until they are rebound.
     */
    fun clearSelection() {
        for (item in items) item.checked = false
    }

    fun setClickListener(listener: SelectionListener?) {
        clickListener = listener
    }

    fun setEmptyStateViewProvider(provider: HeaderFooterAdapter.FooterProvider) {
        setFooter(provider)
    }

    override fun getDataItemCount(): Int = items.size

    override fun getDataItemViewType(position: Int): Int {
        // Team is tested before group, so a thread that is both gets the team row.
        val thread = items[position].data.chatThread
        return when {
            thread.isTeam -> TYPE_TEAM
            thread.isGroup -> TYPE_GROUP
            else -> TYPE_THREAD
        }
    }

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than team or group falls back to the plain thread row.
        return when (viewType) {
            TYPE_TEAM -> TeamViewHolder(inflater.inflate(R.layout.itm_chat_thread_team, parent, false))
            TYPE_GROUP -> GroupThreadViewHolder(inflater.inflate(R.layout.itm_chat_thread_group, parent, false))
            else -> ChatThreadViewHolder(inflater.inflate(R.layout.itm_chat_thread, parent, false))
        }
    }

    override fun bindDataViewHolder(viewHolder: RecyclerView.ViewHolder, dataPosition: Int) {
        val item = items[dataPosition]
        val thread = item.data.chatThread
        val time = TimeFormatUtils.formatTimeAgo(thread.lastMessageAt(), activity.getString(R.string.common_just_now))
        // Worked out once for whichever of the three holders this is.
        val selecting = fragmentType == BaseChatThreadsFragment.FragmentType.SELECTION
        when (viewHolder) {
            is ChatThreadViewHolder -> with(viewHolder) {
                sectionLabel.text = thread.name()
                lastMessage.text = item.data.lastMessageSpannable
                lastMessageTime.text = time
                unreadCount.setCount(thread.unread())
                pmIcon.visibility = if (thread.isSecret) View.VISIBLE else View.GONE
                // One avatar per participant, all at the size read at construction.
                bindAvatars(activity, thread.chatThreadParticipants.map { it.avatar() }, avatarSize)
                bindCheckbox(checkBox, item, selecting)
            }
            is GroupThreadViewHolder -> with(viewHolder) {
                groupName.text = thread.name()
                groupName.setTextColor(thread.groupColor())
                lastMessage.text = item.data.lastMessageSpannable
                messageDate.text = time
                unreadCount.setCount(thread.unread())
                ImageLoader.loadAvatar(activity, thread.groupAvatar(), groupAvatar)
                bindCheckbox(checkBox, item, selecting)
            }
            is TeamViewHolder -> with(viewHolder) {
                teamName.text = thread.name()
                lastMessage.text = item.data.lastMessageSpannable
                messageDate.text = time
                unreadCount.setCount(thread.unread())
                bindCheckbox(checkBox, item, selecting)
            }
        }
        // Listeners are set on every bind and capture this row's item, replacing those of the row
        // the holder showed before.
        viewHolder.itemView.setOnClickListener { onThreadClicked(item, thread) }
        viewHolder.itemView.setOnLongClickListener {
            // The long click counts as handled only when a listener exists; with none, it is left
            // to the default handling.
            listener?.showOptions(thread)
            listener != null
        }
    }

    private fun bindCheckbox(checkBox: View, item: Checkable<ViewChatThread>, selecting: Boolean) {
        // The checkbox is visible only in SELECTION mode, and its checked state always mirrors the
        // item.
        checkBox.visibility = if (selecting) View.VISIBLE else View.GONE
        (checkBox as CompoundButton).isChecked = item.checked
    }

    private fun onThreadClicked(item: Checkable<ViewChatThread>, thread: ChatThread) {
        if (fragmentType == BaseChatThreadsFragment.FragmentType.SELECTION) {
            item.checked = !item.checked
            // The row is found again by indexOf, the first equal item in the list.
            notifyDataItemChanged(items.indexOf(item))
            // Rebuilt from every row on each toggle: with A checked, B unchecked and C checked,
            // the listener gets A's and C's ids in list order.
            clickListener?.onSelectionChanged(ArrayList(items.filter { it.checked }.map { it.data.chatThread.id() }))
        } else if (thread.chatType() == ChatType.CHATREQUESTS) {
            activity.startActivity(Intent(activity, ChatRequestsActivity::class.java))
        } else {
            DataManager.create(activity).postChatThread(thread, null, false)
        }
    }

    private companion object {
        /**
         * getDataItemViewType and createDataViewHolder must agree on these three values.
         */
        const val TYPE_THREAD = 0
        const val TYPE_GROUP = 1
        const val TYPE_TEAM = 2
    }
}
