/*
 * Base screen for the list of chat threads, shared by browsing, selection and chat modes chosen
 * through the "type" argument. onActivityCreated wires up the adapter, layout manager, scroll
 * listener and local broadcast receiver, then starts the first load. The initial load, reload,
 * paging and pull-to-refresh each run a callable on the io scheduler and pass its result to a
 * consumer on the main thread, and every subscription is added to the fragment's disposables.
 * Threads come from the shared ChatThreadStore with the chat request thread first, and are mapped
 * to checkable view items that stay checked while their ids are in selectedThreadIds. Subclasses
 * supply views through findView, setupViews and onClearViews, and reloading through refreshData.
 */
package com.cyvovel.ui.fragment.base

import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife

import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.model.base.Checkable
import com.cyvovel.model.viewModel.ViewChatThread
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.ChatThread
import com.cyvovel.ui.activity.MainActivity
import com.cyvovel.ui.adapter.ChatThreadAdapter
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.ListProgressView
import com.cyvovel.ui.component.NoInternetDialogFragment
import com.cyvovel.ui.fragment.FtueFragment

import unnamed.AnimateChangesItemAnimator
import unnamed.ChatThreadStore
import unnamed.DisposableFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.MainScreenHost
import unnamed.ScreenUtils
import unnamed.SelectionListener
import unnamed.SpacingItemDecoration
import io.reactivex.Single
import com.cyvovel.ui.fragment.getDisposables
import com.cyvovel.ui.fragment.ErrorLoggingConsumer

abstract class BaseChatThreadsFragment constructor() : DisposableFragment(), SwipeRefreshLayout.OnRefreshListener , MainScreenHost {
    companion object Factory {
        // Accessors the list's helper classes call.
        fun getNoInternetDialog(fragment: BaseChatThreadsFragment) = fragment.noInternetDialog
        fun getScrollListener(fragment: BaseChatThreadsFragment) = fragment.scrollListener
        fun isLoading(fragment: BaseChatThreadsFragment) = fragment.loading
        fun getThreadSource(fragment: BaseChatThreadsFragment) = fragment.threadSource
        fun getThreadList(fragment: BaseChatThreadsFragment) = fragment.buildThreadList()
        fun mapToViewThreads(fragment: BaseChatThreadsFragment, threads: List<ChatThread>, cleanSelection: Boolean) =
            fragment.toViewThreads(threads, cleanSelection)
        fun applyFilter(fragment: BaseChatThreadsFragment, viewThreads: MutableList<Checkable<ViewChatThread>>) =
            fragment.filterSelectable(viewThreads)
        fun setLoading(fragment: BaseChatThreadsFragment, loading: Boolean) {
            fragment.loading = loading
        }

        /**
         * Stores the mode as its enum ordinal under "type", the same key onActivityCreated reads
         * back through FragmentType.values(), so reordering the enum changes what stored ordinals
         * mean.
         */
        fun newInstance(fragmentType: FragmentType): FtueFragment {
            val fragment = FtueFragment()
            val bundle = Bundle()
            bundle.putInt("type", fragmentType.ordinal)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var layoutManager: LinearLayoutManager
    lateinit var baseActivity: BaseActivity
    /**
     * Stays null until onActivityCreated assigns the store; buildThreadList dereferences it with
     * !!, so no load may start before then.
     */
    internal var threadSource: ChatThreadStore? = null
    internal lateinit var fragmentType: FragmentType
    /**
     * Written only through setLoading in the companion and read through isLoading.
     */
    internal var loading = false
    private val adapterCallback = ChatThreadActionHandler(this)
    internal lateinit var adapter: ChatThreadAdapter
    internal val scrollListener = ThreadsPageListener(this)
    /**
     * Ids of checked threads. They are kept across rebuilds so toViewThreads can check those rows
     * again, and resetAdapter clears them.
     */
    private val selectedThreadIds = ArrayList<String>()
    private val chatUpdateReceiver = ChatUpdateReceiver(this)
    internal var listProgress: ListProgressView? = null
    internal val noInternetDialog = NoInternetDialogFragment.create()
    private val type: MainActivity.Section = MainActivity.Section.CHAT_THREADS

    override fun getTabState(): MainActivity.Section {
        return type
    }

    /**
     * Wraps each thread in a Checkable that is checked when its id is in selectedThreadIds.
     * Example: with selection {a, c} and threads a and b, a comes back checked and b unchecked;
     * with cleanSelection in SELECTION mode, c is also removed from the selection because no
     * thread has that id.
     */
    internal fun toViewThreads(threads: List<ChatThread>, cleanSelection: Boolean): MutableList<Checkable<ViewChatThread>> {
        val viewThreads = ArrayList<Checkable<ViewChatThread>>()
        for (thread in threads) {
            val viewThread = Checkable(ViewChatThread(thread))
            viewThread.checked = selectedThreadIds.contains(thread.id())
            viewThreads.add(viewThread)
        }
        // Pruning runs only in SELECTION mode and only when asked for, so a caller passing false
        // keeps ids whose threads are missing from this list.
        if (cleanSelection && fragmentType == FragmentType.SELECTION) {
            // An explicit iterator allows ids to be removed during the walk; removing through the
            // list inside a for loop would throw ConcurrentModificationException.
            val it = selectedThreadIds.iterator()
            while (it.hasNext()) {
                val id = it.next()
                var exists = false
                for (thread in threads) {
                    // TextUtils.equals treats two nulls as equal and does not throw on a null id.
                    if (TextUtils.equals(id, thread.id())) {
                        exists = true
                        break
                    }
                }
                if (!exists) {
                    it.remove()
                }
            }
        }
        return viewThreads
    }

    /**
     * Computed on every read, so each access builds a new list.
     */
    internal val threadList: List<ChatThread>
        get() = buildThreadList()

    /**
     * The second argument is passed on as cleanSelection.
     */
    internal fun mapToViewThreads(threads: List<ChatThread>, fromCache: Boolean) = toViewThreads(threads, fromCache)

    internal fun applyFilter(viewThreads: MutableList<Checkable<ViewChatThread>>) = filterSelectable(viewThreads)

    internal fun buildThreadList(): List<ChatThread> {
        val threads = ArrayList<ChatThread>()
        // This is a safe call, but the next line's !! throws if the store is unset.
        val chatRequest = threadSource?.getChatRequestThread()
        if (chatRequest != null) {
            // The chat request thread, when present, is always placed first.
            threads.add(chatRequest)
        }
        threads.addAll(threadSource!!.getAllThreads())
        return threads
    }

    /**
     * Changes the given list in place. In SELECTION mode it drops secret threads and group threads
     * that do not allow comments; other modes leave the list unchanged.
     */
    internal fun filterSelectable(viewThreads: MutableList<Checkable<ViewChatThread>>) {
        if (fragmentType == FragmentType.SELECTION) {
            val it = viewThreads.iterator()
            while (it.hasNext()) {
                val thread = it.next().data.chatThread
                if (thread.isSecret) {
                    it.remove()
                } else if (thread.isGroup && !thread.groupCanComment()) {
                    it.remove()
                }
            }
        }
    }

    /**
     * Clears both this fragment's ids and the adapter's own selection, then redraws every row.
     */
    fun resetAdapter() {
        selectedThreadIds.clear()
        adapter.clearSelection()
        adapter.notifyDataSetChanged()
    }

    fun getAdapter(): ChatThreadAdapter {
        return adapter
    }

    fun getFragmentType(): BaseChatThreadsFragment.FragmentType {
        return this.fragmentType
    }

    /**
     * JvmName makes Java callers see this getter as progressDialogView.
     */
    @JvmName("progressDialogView")
    internal fun getListProgress(): ListProgressView? {
        return listProgress
    }

    abstract fun onClearViews()

    internal abstract fun refreshData()

    protected abstract fun setupViews()

    /**
     * ChatThreadsLoader builds and filters the list on the io scheduler, and the result is
     * delivered on the main thread.
     */
    fun loadInitialThreads() {
        getDisposables().add(Single.fromCallable(ChatThreadsLoader(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ThreadsLoadedConsumer(this), ThreadsLoadErrorConsumer.instance))
    }

    /**
     * Uses its own task and consumer, and sends errors to ErrorLoggingConsumer.
     */
    fun reloadThreads() {
        getDisposables().add(Single.fromCallable(ChatThreadsLoadTask(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ChatThreadsResultConsumer<Any>(this), ErrorLoggingConsumer))
    }

    abstract fun findView(id: Int): View?

    override fun refresh() {
        // Reapplies the shared RecyclerView setup with the list's current layout manager; does
        // nothing when the list view is absent.
        if (this.findView(ViewIds.rvThreads) != null) {
            val listView = findView(ViewIds.rvThreads) as RecyclerView
            ScreenUtils.setupRecyclerView(listView, (findView(ViewIds.rvThreads) as RecyclerView?)?.layoutManager as LinearLayoutManager)
        }
    }

    override fun onDestroy() {
        // context is null once the fragment is detached, and in that case the unregister is
        // skipped.
        val context = context
        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(chatUpdateReceiver)
        }
        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Reads the mode ordinal written by newInstance; a missing "type" defaults to 0, which is
        // BROWSING, while a missing arguments bundle throws.
        this.fragmentType = BaseChatThreadsFragment.FragmentType.values()[arguments!!.getInt("type", 0)]
        this.baseActivity = activity as BaseActivity
        // Must be set before loadInitialThreads at the end of this method, which reads the store
        // on the io thread.
        this.threadSource = App.component.chatThreadStore
        this.adapter = ChatThreadAdapter(baseActivity, fragmentType, this.adapterCallback, this)
        // Only activities that implement SelectionListener receive the adapter's click events.
        if (this.baseActivity is SelectionListener) {
            this.adapter.setClickListener(this.baseActivity as SelectionListener)
        }
        if (this.fragmentType == BaseChatThreadsFragment.FragmentType.BROWSING || this.fragmentType == BaseChatThreadsFragment.FragmentType.CHAT) {
            (findView(ViewIds.swipeRefresh) as SwipeRefreshLayout?)!!.setOnRefreshListener(this)
        }
        (findView(ViewIds.swipeRefresh) as SwipeRefreshLayout?)!!.setOnRefreshListener(this)
        this.setupViews()
        this.adapter.setEmptyStateViewProvider(EmptyStateViewProvider(this))
        this.layoutManager = LinearLayoutManager(baseActivity)
        (this.findView(ViewIds.rvThreads) as RecyclerView).setLayoutManager(this.layoutManager)
        (this.findView(ViewIds.rvThreads) as RecyclerView).setAdapter(this.adapter)
        (this.findView(ViewIds.rvThreads) as RecyclerView).addOnScrollListener(this.scrollListener)
        (this.findView(ViewIds.rvThreads) as RecyclerView).addItemDecoration(SpacingItemDecoration(this.adapter, resources.getDimensionPixelSize(R.dimen.dimen_normal)))
        val animator = AnimateChangesItemAnimator()
        animator.setAnimateChanges(false)
        (this.findView(ViewIds.rvThreads) as RecyclerView).setItemAnimator(animator)
        // One receiver handles four local actions: thread updates, status updates, thread reload
        // and full feed reload. It is unregistered in onDestroy, not onDestroyView.
        LocalBroadcastManager.getInstance(this.baseActivity).registerReceiver(this.chatUpdateReceiver, IntentFilter("chatThreadsUpdated"))
        LocalBroadcastManager.getInstance(this.baseActivity).registerReceiver(this.chatUpdateReceiver, IntentFilter("chatStatusUpdated"))
        LocalBroadcastManager.getInstance(this.baseActivity).registerReceiver(this.chatUpdateReceiver, IntentFilter("chatThreadsReload"))
        LocalBroadcastManager.getInstance(this.baseActivity).registerReceiver(this.chatUpdateReceiver, IntentFilter("reloadAllFeed"))
        this.noInternetDialog.retryAction = ShowLoadingAction(this)
        // Started last, after the adapter, store and receivers are in place.
        this.loadInitialThreads()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Phones reload on a configuration change; tablets keep their current data.
        if (!ScreenUtils.isTabletDevice) {
            refreshData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_chat_threads, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    /**
     * Shows the footer progress only if a subclass has set one, then loads the given page off the
     * main thread.
     */
    internal fun loadPage(page: Int) {
        if (this.listProgress != null) {
            this.listProgress!!.showProgress()
        }
        getDisposables().add(Single.fromCallable(LoadChatThreadsTask(this, page)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ThreadListConsumer(this), LoadErrorConsumer(this)))
    }

    override fun onResume() {
        super.onResume()
        // refreshData runs on every resume, including right after onActivityCreated has started
        // the initial load.
        refreshData()
    }

    override fun onTabHidden() {
        // Stops any fling in progress so the hidden list does not keep scrolling.
        if (this.findView(ViewIds.rvThreads) != null) {
            val threads = this.findView(ViewIds.rvThreads) as RecyclerView?
            threads?.stopScroll()
        }
    }

    override fun onRefresh() {
        // Paging state in scrollListener is reset first, then the refresh loader runs on the io
        // scheduler.
        this.scrollListener.reset()
        getDisposables().add(Single.fromCallable(ChatThreadsRefreshLoader(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ThreadsResultHandler(this), ThreadsRefreshErrorConsumer.instance))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subclasses drop their view references here; the fragment and its broadcast receiver
        // outlive the view.
        this.onClearViews()
    }

    protected fun setListProgress(listProgress: ListProgressView?) {
        this.listProgress = listProgress
    }

    /**
     * Only SELECTION changes behaviour in this class, through selection pruning and selectable
     * filtering; BROWSING and CHAT are treated alike.
     */
    enum class FragmentType {
        BROWSING,
        SELECTION,
        CHAT
    }
}
