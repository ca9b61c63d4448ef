/*
 * Shows a page's post feed inside a PageActivity, with a share header for owners and admins.
 * newInstance packs the Page into the arguments, and onCreateView unpacks it before anything reads
 * page. The base feed class drives loading through createPostSource and the progress, refresh and
 * offline hooks, which forward to the host activity. While attached, one receiver is registered
 * for the pageUpdated and reloadPageFeeds broadcasts, and onDetach removes it.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.component.pages.activities.PageActivity
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Page
import com.cyvovel.ui.fragment.base.BaseFeedFragment

class PageInfoFragment : BaseFeedFragment(), ActionSelectionListener {

    /**
     * Reads the lateinit page, so it may only be called after onCreateView has set page from the
     * arguments.
     */
    override fun isFooterEnabled(): Boolean = page.isOwner || page.isAdmin

    /**
     * Null unless the fragment is attached to a PageActivity; the host calls use ?. and so do
     * nothing otherwise.
     */
    private var pageActivity: PageActivity? = null
    private val pageUpdateReceiver: BroadcastReceiver = PageUpdateReceiver(this)
    internal lateinit var page: Page

    override fun findSwipeRefreshLayout(): SwipeRefreshLayout? {
        return pageActivity?.findViewById(ViewIds.swipeRefreshLayout)
    }

    override fun createPostSource(): PostListLoader {
        return PagePostsSource(page.id())
    }

    override fun setupViews() {
        App.component.inject(this)
    }

    override fun onDataLoaded() {
        pageActivity?.hideProgress4()
    }

    override fun showNoInternetDialog() {
        pageActivity?.showNoInternetDialog()
    }

    override fun onBeforeRefresh() {
        pageActivity?.detachPresenter()
    }

    fun sharePage() {
        ScreenUtils.setupRecyclerView(recyclerView, layoutManager)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is PageActivity) {
            pageActivity = context
            // The same receiver is registered under two actions; the single unregisterReceiver
            // call in onDetach removes it from both.
            LocalBroadcastManager.getInstance(context).registerReceiver(pageUpdateReceiver, IntentFilter("pageUpdated"))
            LocalBroadcastManager.getInstance(activity!!).registerReceiver(pageUpdateReceiver, IntentFilter("reloadPageFeeds"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let {
            // Assigned before isFooterEnabled below reads it; newInstance is what puts the page
            // under this key.
            page = it.getParcelable<Page>("page")!!
        }

        if (isFooterEnabled()) {
            // Only owners and admins get the share header view.
            setupShareView()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDetach() {
        pageActivity?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(pageUpdateReceiver)
        }
        pageActivity = null
        super.onDetach()
    }

    override fun onActionSelected() {
        recyclerView.stopScroll()
    }

    /**
     * Shows the share header when the user became an admin, removes it when they stopped being one.
     */
    internal fun updateShareHeader(isAdmin: Boolean) {
        if (isAdmin) {
            setupShareView()
            // The provider returns the headerView that setupShareView has just inflated, so the
            // non-null assertion holds on this path.
            adapter.setHeader(HeaderFooterAdapter.HeaderProvider { headerView!! })
        } else {
            adapter.removeHeader()
        }
    }

    private fun setupShareView() {
        // Inflated without a parent; each call replaces the previous header view, and the avatar
        // and click listener are bound again on the new one.
        headerView = View.inflate(context, R.layout.itm_share_page, null)

        bindAvatar(page)

        headerView?.apply {
            findViewById<View>(ViewIds.clickFrame)
                ?.setOnClickListener(ButtonClickListener(this@PageInfoFragment))
        }
    }

    fun bindAvatar(page: Page) {
        // Does nothing when no header has been inflated or the header has no avatar view.
        headerView?.findViewById<ImageView>(ViewIds.avatar)?.let {
            ImageLoader.loadAvatar(this, page.profilePhotoUrl(), it)
        }
    }

    companion object {
        fun newInstance(page: Page): PageInfoFragment {
            val fragment = PageInfoFragment()
            val bundle = Bundle()
            bundle.putParcelable("page", page)
            fragment.arguments = bundle
            return fragment
        }
    }

}
