/*
 * Shows the voters of a poll in a paged RecyclerView, tinted with the group's color. onCreate sets
 * up the toolbar and calls initViews, which wires the adapter, footer and scroll listener and then
 * starts the first load. fetchVoters shows the full-screen progress view, and refreshVoters shows
 * listProgress instead. Both load on the IO scheduler, deliver results on the main thread and keep
 * their subscriptions in disposables. The companion starts the screen with its extras and gives
 * helper classes access to private members.
 */
package com.cyvovel.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.ui.adapter.UserContactsAdapter as VotersAdapter
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.ListProgressView
import com.cyvovel.ui.component.NoInternetDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.AnimateChangesItemAnimator
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import unnamed.setColor

class PollVotersActivity : BaseActivity() {
    private val noInternetDialog = NoInternetDialogFragment.create()
    /**
     * Read lazily from the "group" extra on first use.
     */
    val group: Group by lazy {
        intent.getParcelableExtra<Group>("group")
    }
    val adapter: VotersAdapter by lazy {
        PollVotersAdapterFactory(this).invoke()
    }
    val color: Int by lazy {
        GroupColorProvider(this).invoke()
    }
    val sharedPostId: String by lazy {
        intent.getStringExtra("postId")
    }
    /**
     * Defaults to -1 here and in start, so a missing extra and an omitted option give the same
     * value.
     */
    val optionIndex: Int by lazy {
        intent.getIntExtra(EXTRA_OPTION, -1)
    }
    /**
     * Assigned outside this class, so it may not be set yet when retryAction runs.
     */
    lateinit var listProgress : ListProgressView
    private val scrollListener = PollVotersPageListener(this)
    /**
     * Created on the first call to findCachedViewById.
     */
    private var viewCache: HashMap<Int, View?>? = null

    private fun initViews() {
        // Used only for the title; 0 when the extra is absent.
        val count = intent.getIntExtra(EXTRA_COUNT, 0)

        val toolbar = findCachedViewById(ViewIds.toolbar) as Toolbar
        toolbar.setColor(color)

        setTitle(getString(R.string.polls_label_voters_count, count))

        // Retry repeats the load that fits the state: a refresh when listProgress exists and is
        // showing, otherwise the first fetch. The isInitialized check keeps the lateinit from
        // throwing.
        noInternetDialog.retryAction = { if (::listProgress.isInitialized && listProgress.isShown) refreshVoters() else fetchVoters() }
        adapter.setFooter(PollVotersProgressViewProvider(this))
        (findCachedViewById(ViewIds.rvContent) as RecyclerView).layoutManager = LinearLayoutManager(this)
        (findCachedViewById(ViewIds.rvContent) as RecyclerView).itemAnimator = AnimateChangesItemAnimator()
        (findCachedViewById(ViewIds.rvContent) as RecyclerView).addOnScrollListener(scrollListener)
        (findCachedViewById(ViewIds.rvContent) as RecyclerView).adapter = adapter
        // The first load starts only after the adapter and scroll listener are attached to the
        // list.
        fetchVoters()
    }

    internal fun fetchVoters() {
        (findCachedViewById(ViewIds.progressView) as LinearLayout).visibility = LinearLayout.VISIBLE
        // The callable runs on the IO scheduler and PollVotersConsumer runs on the main thread,
        // where it may touch views.
        disposables.add(Single.fromCallable(PollVotersCallable(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PollVotersConsumer(this), ErrorLogConsumer5.instance) )
    }

    /**
     * The paging variant of fetchVoters shows listProgress instead of the full-screen progress
     * view. It delivers to PollVotersResultConsumer.
     */
    internal fun refreshVoters() {
        listProgress.showProgress()
        disposables.add(Single.fromCallable(PollVotersLoader(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(PollVotersResultConsumer(this), ErrorLogConsumer6.instance) )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_poll_voters)
        // This must follow setContentView, or the toolbar lookup finds no view and the cast gives
        // null.
        setSupportActionBar(findCachedViewById(ViewIds.toolbar) as Toolbar?)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        val actionBar2 = supportActionBar
        if (actionBar2 != null) {
            actionBar2.setDisplayShowHomeEnabled(true)
        }
        // Runs last, because initViews tints the toolbar and sets the title after the action bar
        // is in place.
        initViews()
    }

    // Looks a view up once and keeps it by id, missing views included
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null entry triggers a new findViewById, whether the id was never stored or was stored
        // as null for a missing view. So only views that were found are served from the cache.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Holds the launcher and static accessors that let helper classes reach private members.
     */
    companion object PollVotersLauncher {
        private val EXTRA_COUNT = "count"
        private val EXTRA_OPTION = "option"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, group: Group, count: Int, sharedPostId: String, option: Int = -1) {
            var i = Intent(context, PollVotersActivity::class.java)
            i.putExtra("postId", sharedPostId)
            i.putExtra("group", group)
            i.putExtra(EXTRA_COUNT, count)
            i.putExtra(EXTRA_OPTION, option)
            context.startActivity(i)
        }

        @JvmStatic
        fun getNoInternetDialog(activity: PollVotersActivity): NoInternetDialogFragment {
            return activity.noInternetDialog
        }

        @JvmStatic
        fun getScrollListener(activity: PollVotersActivity): PollVotersPageListener {
            return activity.scrollListener
        }

        @JvmStatic
        fun fetchVoters(activity: PollVotersActivity) {
            activity.fetchVoters()
        }

        @JvmStatic
        fun refreshVoters(activity: PollVotersActivity) {
            activity.refreshVoters()
        }
    }
}
