/*
 * Lists the items of a group's root folder or of one subfolder, loading them on an IO thread into
 * a recycler view with pull-to-refresh and paging. A search filter is offered on the root only.
 * The factory methods store the group or folder identity in the arguments, and onActivityCreated
 * reads them to decide between root and subfolder. Searches and refreshes go through searchItems,
 * which hands GroupItemsLoader's response to ItemsResultConsumer on the main thread. The scroll
 * listener, adapter, progress views and search view are fields that those helper classes read and
 * update directly.
 */
package com.cyvovel.ui.fragment

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import com.cyvovel.pro.R
import com.cyvovel.ui.adapter.GroupFolderItemsAdapter
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.DelayTextListeners
import com.cyvovel.ui.component.ListProgressView
import com.cyvovel.ui.component.NoInternetDialogFragment
import com.cyvovel.ui.component.ProgressSearchView
import com.cyvovel.ui.fragment.base.BaseListenerFragment
import kotlinx.android.synthetic.main.fragment_list.*
import unnamed.AnimateChangesItemAnimator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.setColor
import io.reactivex.Single
import java.util.UUID

class GroupFolderFragment: BaseListenerFragment(), SwipeRefreshLayout.OnRefreshListener {

    internal var hostActivity: BaseActivity? = null
    /**
     * This lives on the fragment instance, so when the view is recreated a non-empty adapter is
     * reused instead of being reloaded.
     */
    internal var adapter: GroupFolderItemsAdapter? = null

    var groupId: String? = null
    var folderId: String? = null
    var isGroupRoot: Boolean = false
    /**
     * Holds the last query given to searchItems, which onRefresh runs again.
     */
    var searchQuery: String? = null
    var searchView: ProgressSearchView? = null

    private var groupName: String? = null
    private var folderName: String? = null
    private var groupColor: Int = 0

    /**
     * Generated once per fragment instance and sent with every search request.
     */
    val requestId = UUID.randomUUID().toString()
    /** The footer's progress/retry view. */
    internal var listProgressView: ListProgressView? = null

    /**
     * Shared paging state. It is reset before each first-page load and then told the size of each
     * result, or that the load failed.
     */
    val scrollListener = CountListener(this)
    val noInternetDialog = NoInternetDialogFragment.create()
    val searchListener = SearchQueryListener(this)

    //*********************************************
    // Lifecycle callbacks
    //*********************************************

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        hostActivity = activity as BaseActivity?

        groupId = arguments?.getString(EXTRA_GROUP_ID, "contacts")
        groupName = arguments?.getString(EXTRA_GROUP_NAME, "")
        // The !! here means the fragment must be built with arguments, as both factory methods do.
        groupColor = arguments!!.getInt(EXTRA_GROUP_COLOR)

        folderId = arguments?.getString(EXTRA_FOLDER_ID, "")
        folderName = arguments?.getString(EXTRA_FOLDER_NAME, "")
        // A missing or empty folder id marks the group root. createForGroup stores none, so its
        // fragment is always a root.
        isGroupRoot = folderId.isNullOrEmpty()

        swipeRefresh!!.setOnRefreshListener(this)

        var firstLaunch = true
        // A missing or empty adapter is replaced with a new one that has a loading footer, and a
        // first load is triggered. A reused non-empty adapter only hides the progress view and
        // skips the load.
        if (adapter == null || adapter!!.isEmpty) {
            adapter = GroupFolderItemsAdapter(hostActivity, groupId)
            adapter?.setFooter(LoadingViewFactory(this))
        } else {
            firstLaunch = false
            progressView.visibility = View.GONE
        }

        adapter?.setFolderClickListener(FolderClickListener(this))

        recyclerView.layoutManager = LinearLayoutManager(hostActivity)
        recyclerView.itemAnimator = AnimateChangesItemAnimator()
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(scrollListener)

        if (firstLaunch) {
            searchItems(searchQuery, requestId)
        }

        // Only the root asks for an options menu, so the search filter built in
        // onCreateOptionsMenu appears only there.
        if (isGroupRoot) {
            // Only show the filter on the root folder for a group
            setHasOptionsMenu(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater!!.inflate(R.menu.menu_filter, menu)

        val filter = menu!!.findItem(R.id.action_search)
        // The filter icon and the search view are both tinted with the group color taken from the
        // arguments.
        filter.setColor(groupColor)

        searchView = filter.actionView as ProgressSearchView
        if (searchView != null) {
            searchView?.setColor(groupColor)
            searchView?.queryHint = getString(R.string.common_search)
            searchView?.setOnCloseListener(SearchCloseListener(this))
        }

        DelayTextListeners.wrapDelaySearchListener(searchView, searchListener, NetworkTagListener(this))

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onResume() {
        super.onResume()
        hostActivity?.title = if (isGroupRoot) groupName else folderName
    }

    /**
     * Pull-to-refresh clears the paging state and reloads the first page with the current query.
     */
    override fun onRefresh() {
        scrollListener.reset()
        searchItems(searchQuery, requestId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun releaseResources() = Unit

    //*********************************************
    // API functions
    //*********************************************

    internal fun loadItems() {
        // Uses GroupFolderItemsLoader with its own success and error consumers, separate from the
        // search path below.
        disposables.add(Single.fromCallable(GroupFolderItemsLoader(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GroupFolderItemsConsumer(this),
                LoadErrorConsumer(this)
            )
        )
    }

    internal fun searchItems(searchQuery: String?, requestId: String) {
        // The query is stored before loading so that a later refresh repeats it.
        this.searchQuery = searchQuery
        disposables.add(Single.fromCallable(GroupItemsLoader(this, searchQuery, requestId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ItemsResultConsumer(this),
                GroupFolderErrorConsumer(this)
            )
        )
    }

    //*********************************************
    // Static functions
    //*********************************************

    companion object Factory {
        internal val EXTRA_FOLDER_ID = "folderId"
        internal val EXTRA_FOLDER_NAME = "folderName"
        internal val EXTRA_GROUP_ID = "groupId"
        internal val EXTRA_GROUP_NAME = "groupName"
        /**
         * Unlike the other keys this one is private, but it is written by both factories and read
         * in onActivityCreated.
         */
        private val EXTRA_GROUP_COLOR = "groupColor"

        /**
         * No group id is stored, so groupId falls back to "contacts". A non-empty folderId makes
         * this a subfolder view without a search menu.
         */
        fun createForFolder(folderName: String, folderId: String, groupColor: Int): GroupFolderFragment {
            val args = Bundle()
            args.putString(EXTRA_FOLDER_NAME, folderName)
            args.putString(EXTRA_FOLDER_ID, folderId)
            args.putInt(EXTRA_GROUP_COLOR, groupColor)

            val fragment = GroupFolderFragment()
            fragment.arguments = args
            return fragment
        }

        fun createForGroup(groupId: String?, groupName: String, groupColor: Int): GroupFolderFragment {
            val args = Bundle()
            args.putString(EXTRA_GROUP_ID, groupId)
            args.putString(EXTRA_GROUP_NAME, groupName)
            args.putInt(EXTRA_GROUP_COLOR, groupColor)

            val fragment = GroupFolderFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
