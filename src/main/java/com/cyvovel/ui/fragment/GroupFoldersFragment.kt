/*
 * Shows a paged, swipe-refreshable folder list in a RecyclerView. A full load resets
 * FoldersPageListener and runs GroupFoldersTask; it runs on first display with an empty adapter
 * and on each swipe. refreshFolderList loads the next page with GroupFoldersLoadTask and keeps the
 * paginator state. Both run on the io scheduler, deliver on the main thread and are kept in
 * disposables. Views are found through findCachedView, whose cache is emptied in onDestroyView.
 */
package com.cyvovel.ui.fragment

import android.os.Bundle
import unnamed.ItemDividerDecoration
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.pro.R
import com.cyvovel.ui.adapter.FoldersAdapter
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.ListProgressView
import com.cyvovel.ui.component.NoInternetDialogFragment
import com.cyvovel.ui.fragment.base.BaseListenerFragment
import java.util.HashMap
import java.util.UUID
import unnamed.AnimateChangesItemAnimator
import com.cyvovel.ui.fragment.DividerViewFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

class GroupFoldersFragment : BaseListenerFragment(), SwipeRefreshLayout.OnRefreshListener {
    internal val uuid = UUID.randomUUID().toString()

    /**
     * Added as the RecyclerView's scroll listener and reset at the start of each full load.
     */
    internal val paginator = FoldersPageListener(this)
    /**
     * Created once per fragment; its retry listener is set in onActivityCreated.
     */
    internal val noInternetDialog = NoInternetDialogFragment.create()

    /**
     * Kept across view re-creation: onActivityCreated reuses it while it still has items, so a
     * restored view shows them without reloading.
     */
    internal var adapter: FoldersAdapter? = null
    internal var activity: BaseActivity? = null
    internal var count: Int = 0
    internal var progressView: ListProgressView? = null
    /** Folders the server has returned so far; the next page starts here. */
    internal var offset: Int = 0
    /** No single group: the team's folders are listed (FilesActivity opens it without a group). */
    internal val groupId: String? = null

    /** The next page, when the list is scrolled to its end. */
    internal fun refreshFolderList() = loadGroupFolders()
    /**
     * View id to found view, created on first lookup; a stored null is looked up again next time.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Full reload: resets paginator first, then runs GroupFoldersLoadTask. The
     * subscription is kept in disposables.
     */
    internal fun loadFolders() {
        paginator.reset()
        // Results go to FoldersResultConsumer and errors to FoldersErrorConsumer, both on the main
        // thread.
        disposables.add(Single.fromCallable(GroupFoldersTask(this@GroupFoldersFragment))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FoldersResultConsumer(this@GroupFoldersFragment), FoldersErrorConsumer(this@GroupFoldersFragment)))
    }

    /**
     * Unlike loadFolders, this leaves paginator as it is.
     */
    internal fun loadGroupFolders() {
        // Results go to FoldersConsumer and errors to SwipeErrorConsumer.
        disposables.add(Single.fromCallable(GroupFoldersLoadTask(this@GroupFoldersFragment))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FoldersConsumer(this@GroupFoldersFragment), SwipeErrorConsumer(this@GroupFoldersFragment)))
    }


    /**
     * Runs after onCreateView, so findCachedView can reach the inflated views.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity = getActivity() as BaseActivity?
        var loadComments = false
        (findCachedView(ViewIds.swipeRefresh) as SwipeRefreshLayout).setOnRefreshListener(this)
        // A new adapter is created and filled when there is none yet or it has nothing to show
        if (adapter == null || adapter!!.isEmpty()) {
            adapter = FoldersAdapter(activity)
            // The footer comes from RetryViewFactory.
            adapter?.setFooter(RetryViewFactory(this@GroupFoldersFragment))
            // Marks that the new adapter needs data; the load waits until the RecyclerView is
            // wired at the end of this method.
            loadComments = true
        } else {
            (findCachedView(ViewIds.progressView) as LinearLayout).visibility = View.GONE
        }
        // Retrying from the no-internet dialog runs ShowProgressLambda on this fragment.
        noInternetDialog.setOnRetryListener(ShowProgressLambda(this@GroupFoldersFragment))

        adapter?.setOnFolderSelectListener(FolderSelectListener(this@GroupFoldersFragment))

        (findCachedView(ViewIds.recyclerView) as RecyclerView).layoutManager = LinearLayoutManager(activity)
        (findCachedView(ViewIds.recyclerView) as RecyclerView).itemAnimator = AnimateChangesItemAnimator()
        (findCachedView(ViewIds.recyclerView) as RecyclerView).adapter = adapter
        (findCachedView(ViewIds.recyclerView) as RecyclerView).addOnScrollListener(paginator)
        (findCachedView(ViewIds.recyclerView) as RecyclerView).addItemDecoration(ItemDividerDecoration(adapter!!, resources.getDimensionPixelSize(R.dimen.dimen_normal)))

        // With a reused adapter that has items, no request is made.
        if (loadComments) {
            loadFolders()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the title returns after another screen changes it.
        activity?.setTitle(getString(R.string.pro_menu_text_files))
    }

    override fun onRefresh() {
        // A swipe performs the same full reload as the first load, paginator reset included.
        loadFolders()
    }

    override fun releaseResources() {
        viewCache?.clear()
    }

    /**
     * Returns the cached view, or finds and caches it. It returns null when the fragment has no
     * view, for example before onCreateView or after onDestroyView, and then caches nothing.
     */
    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var v = viewCache!![viewId]
        if (v == null) {
            // Without this early return, findViewById would run on a null view.
            val view = view ?: return null
            v = view.findViewById(viewId)
            viewCache!![viewId] = v
        }
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after the view is destroyed keeps stale views out of the next layout.
        releaseResources()
    }
}
