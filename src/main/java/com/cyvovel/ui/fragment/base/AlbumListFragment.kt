/*
 * Abstract base fragment for a paged, pull-to-refresh album list. onViewCreated wires the
 * RecyclerView, the feed receiver and the retry action, then calls the subclass's loadData.
 * loadAlbums fetches a page off the main thread and passes it to onAlbumsLoaded. showAlbums merges
 * a page into albums, which AlbumAdapter reads directly, and rebinds the scroll trigger to the
 * next page link. Fetches stay in disposables until onDestroy, while the receiver and the scroll
 * subscription are released in onDestroyView.
 */
package com.cyvovel.ui.fragment.base

import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.LocalBroadcastManager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import butterknife.ButterKnife

import com.cyvovel.ViewIds
import com.cyvovel.model.entity.AlbumDetails
import com.cyvovel.model.entity.Albums
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.NoInternetDialogFragment
import com.cyvovel.ui.fragment.AlbumsFragment

import unnamed.AnimateChangesItemAnimator
import unnamed.ApiResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.ScrollLoadTrigger
import io.reactivex.Single
import com.cyvovel.ui.fragment.setRetryAction

abstract class AlbumListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    private var listener: OnAlbumSelectedListener? = null
    internal val albumListener get() = listener

    protected lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    /**
     * This shadows Fragment's activity property, which is why getActivity() is called explicitly.
     * It is set in onViewCreated and used again in onDestroyView to unregister the receiver.
     */
    private lateinit var activity: BaseActivity
    private var scrollHelper: ScrollLoadTrigger? = null
    private var scrollDisposable: Disposable? = null
    /**
     * Holds the next page href from the last showAlbums call; null or empty means scrolling
     * requests no further pages.
     */
    private var nextPageUrl: String? = null
    /**
     * Holds the page fetches; it is disposed only in onDestroy, not in onDestroyView.
     */
    val disposables = CompositeDisposable()
    private val noInternetDialog = NoInternetDialogFragment.create()
    /**
     * Backing list for AlbumAdapter; every change must be followed by an adapter notification.
     */
    internal val albums = ArrayList<AlbumDetails>()
    /**
     * Registered for the feedUpdated local broadcast in onViewCreated and unregistered in
     * onDestroyView, so it is active only while a view exists.
     */
    private val feedReceiver = FeedReceiver(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_album_list, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Undoes the receiver registration and scroll subscription from onViewCreated before the
     * subclass releases its views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(feedReceiver)
        scrollDisposable?.dispose()
        releaseViews()
    }

    /**
     * Calls abstract loadData method after view was created
     *
     * @param view
     * @param savedInstanceState
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = getActivity() as BaseActivity
        LocalBroadcastManager.getInstance(activity).registerReceiver(feedReceiver, IntentFilter("feedUpdated"))
        this.adapter = com.cyvovel.ui.fragment.base.AlbumAdapter(this)
        // The trigger is bound to this view's list; showAlbums subscribes to it once a page with a
        // next link arrives.
        scrollHelper = ScrollLoadTrigger(findCachedViewById(ViewIds.albumList) as RecyclerView)
        (findCachedViewById(ViewIds.albumList) as RecyclerView).layoutManager = LinearLayoutManager(activity)
        (findCachedViewById(ViewIds.albumList) as RecyclerView).itemAnimator = AnimateChangesItemAnimator()
        (findCachedViewById(ViewIds.albumList) as RecyclerView).adapter = adapter
        (findCachedViewById(ViewIds.swipeRefresh) as SwipeRefreshLayout).setOnRefreshListener(this)
        // Retry from the no-internet dialog reruns the same initial load.
        noInternetDialog.setRetryAction(Runnable { loadData() })
        loadData()
    }

    /**
     * Used to release resources when fragment view was destroyed
     * [android.support.v4.app.Fragment.onDestroyView]
     */
    abstract fun releaseViews()

    /**
     * Used to load initial album data
     */
    abstract fun loadData()

    /**
     * Used as an [Albums] callback that should take care of Albums data
     *
     * @param response
     * @param isRefresh
     */
    abstract fun onAlbumsLoaded(response: ApiResponse<Albums>, isRefresh: Boolean)

    /**
     * Callers cast the result with a non-null as, so returning null for the list, swipe or
     * progress ids throws.
     */
    abstract fun findCachedViewById(id: Int): View?

    /**
     * Called by adapter used as RecycledView's bind method, use this callback to draw album in AlbumViewHolder
     * @param album
     * @param holder
     * @param position
     */
    abstract fun createItemView(album: AlbumDetails, holder: AlbumsFragment.AlbumViewHolder, position: Int): View

    /**
     * Used to load paginated album data from Albums Api
     *
     * @param url
     */
    internal fun loadAlbums(url: String?) {
        // Runs AlbumsFetchCallable on the io scheduler and delivers the result on the main thread.
        // Results always reach onAlbumsLoaded with isRefresh false, and failures, including a null
        // url, are only logged.
        disposables.add(
                Single.fromCallable(AlbumsFetchCallable(url))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AlbumsResultConsumer(this), AlbumLoadErrorConsumer)
        )
    }

    fun setListener(listener: OnAlbumSelectedListener) {
        this.listener = listener
    }

    override fun onRefresh() {
        loadData()
    }

    /**
     * With 20 albums shown, a refresh page of 20 leaves 20 rows, while a non-refresh page of 20
     * gives 40.
     */
    protected fun showAlbums(albumsData: Albums, isRefresh: Boolean) {
        val newAlbums = albumsData.feed

        if (isRefresh) {
            albums.clear()
        }

        // Overwritten on every page, refresh included; missing links give null.
        nextPageUrl = albumsData._links?.nextPage?.href

        // A null feed throws here, before the refresh spinner and progress view are updated.
        albums.addAll(newAlbums!!)
        adapter.notifyDataSetChanged()

        (findCachedViewById(ViewIds.swipeRefresh) as SwipeRefreshLayout).isRefreshing = false
        (findCachedViewById(ViewIds.swipeRefresh) as SwipeRefreshLayout).visibility = View.VISIBLE
        (findCachedViewById(ViewIds.progressView) as LinearLayout).visibility = View.GONE

        // Each page with a next link replaces the scroll subscription with one bound to that page's URL.
        // The subscription is released when the view is destroyed.
        scrollDisposable?.dispose()
        // A null or empty link leaves no scroll subscription, so scrolling past the last page
        // fetches nothing.
        if (!TextUtils.isEmpty(nextPageUrl)) {
            scrollDisposable = scrollHelper!!.observable()
                    .subscribe(AlbumSearchConsumer(this, nextPageUrl), ErrorReportConsumer)
        }
    }

    /**
     * Row count and content come straight from owner.albums; the View returned by createItemView
     * is not used.
     */
    class AlbumAdapter(val owner: AlbumListFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return owner.albums.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_album, parent, false)

            return AlbumsFragment.AlbumViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder creates only AlbumViewHolder.
            owner.createItemView(owner.albums[position], holder as AlbumsFragment.AlbumViewHolder, position)
        }
    }

    interface OnAlbumSelectedListener {
        fun onAlbumSelected(name: String, thumbnailUrl: String?, count: Int)
    }
}
