/*
 * Shows a paged list of users with emoji, fed by the view model's first-page and next-page
 * streams. In onActivityCreated, the host activity, which must be a UserEmojiActivity because of
 * the casts, injects dependencies; the method then builds the adapter and header and wires the
 * RecyclerView, swipe refresh and retry before subscribing. The first page replaces the adapter
 * items in showResult, and later pages are appended in showItems. Both re-arm the bottom-reach
 * wait, which asks the view model to load more. Every subscription joins the shared disposables,
 * which are disposed in onDestroy.
 */
package unnamed

import android.os.Bundle
import android.support.annotation.ColorInt
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvovel.component.userEmojiList.ui.UserEmojiActivity
import com.cyvovel.component.userEmojiList.ui.UserEmojiIntentData
import com.cyvovel.component.profile.ProfileActivity
import com.cyvovel.model.entity.UserWithEmojiListItem
import com.cyvovel.pro.R
import com.cyvovel.ui.component.ListProgressView
import com.cyvovel.ui.component.NoInternetDialogFragment
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.synthetic.main.fragment_list.*

class UserEmojiListFragment : DisposableFragment() {

    //Injection
    lateinit var listViewModel: UserEmojiListVM

    // Being lateinit, it must be set before onActivityCreated reads intentData.group, or the read
    // throws.
    lateinit var intentData: UserEmojiIntentData

    lateinit var schedulersProvider: SchedulerProvider

    private lateinit var rvReachBottomListener: ScrollLoadTrigger
    internal lateinit var adapter: UserEmojiListAdapter
    internal var progressDialog: ListProgressView? = null
    // Keeps the pending bottom-reach subscription so that subscribeReachBottom can replace it.
    private var reachBottomSubscription: Disposable? = null

    // One dialog per fragment instance; showError checks isAdded against it so that it is not
    // shown twice.
    private val loadingDialog = NoInternetDialogFragment.create()

    // Returns null when the fragment has no arguments bundle.
    fun getCurrentEmoji(): String? {
        return arguments?.getString(EXTRA_CURRENT_EMOJICON)
    }

    companion object Factory {
        const val EXTRA_CURRENT_EMOJICON = "currentEmojicon"
        const val EXTRA_COLOR_CODE = "color"

        fun newInstance(@ColorInt color: Int, emoji: String = ""): UserEmojiListFragment {
            val fragment = UserEmojiListFragment()

            val args = Bundle()
            args.putString(EXTRA_CURRENT_EMOJICON, emoji)
            args.putInt(EXTRA_COLOR_CODE, color)
            fragment.arguments = args

            return fragment
        }
    }

    interface ItemSelectListener {
        fun onItemClick(item: UserWithEmojiListItem)
    }

    interface Listeners {
        interface ItemListener {
            fun onItemClick(item: UserWithEmojiListItem)
        }
    }

    init {
        Logger.info("Created new instance of UserEmojiListFragment")
    }

    // Runs on start, on swipe refresh and on dialog retry; each call adds a new subscription, and
    // the result goes to showResult on the main thread.
    private fun subscribeList() {
        disposables.add(
                listViewModel.loadFirstPage()
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.mainThread())
                        .subscribeBy(onSuccess = { showResult(it) }, onError = { showError(it) })
        )
    }


    // Each emission is mapped by UsersMapper and appended by showItems; the progress shown here is
    // hidden on the first emission or on completion.
    private fun subscribeNextPages() {
        progressDialog?.showProgress()
        disposables.add(listViewModel.nextPages()
                .map(UsersMapper)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.mainThread())
                .subscribeBy(
                        onNext = { showItems(it) },
                        onComplete = { progressDialog?.hideProgress() },
                        onError = { showError(it) })
        )
    }

    private fun subscribeReachBottom() {
        // loadMore fires once per subscription, so each page waits anew; a wait still pending is
        // replaced (remove also disposes it), so one bottom reach loads once.
        reachBottomSubscription?.let { disposables.remove(it) }
        reachBottomSubscription = rvReachBottomListener.loadMore
                .subscribe { listViewModel.loadMore().run() }
        disposables.add(reachBottomSubscription!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as UserEmojiActivity).apply {
            injectDependencies(this@UserEmojiListFragment)
            setLayoutCallback(EmojiSelectionListener(this@UserEmojiListFragment))
        }

        // activity!! throws if the fragment is detached when a row is clicked.
        adapter = UserEmojiListAdapter(activity!!, this, intentData.group).apply {
            onItemClick = { item ->
                    ProfileActivity.launch(activity!!, intentData.group, item.name, item.id)
            }
        }

        adapter.setHeader(object : HeaderFooterAdapter.HeaderProvider {
            override fun createView(): View {
                return LayoutInflater.from(activity)
                        .inflate(R.layout.emoji_user_list_item, recyclerView, false)
            }
        })

        with(recyclerView) {
            itemAnimator = AnimateChangesItemAnimator()
            layoutManager = LinearLayoutManager(activity)
        }

        // Created after the layout manager is set, on the same RecyclerView.
        rvReachBottomListener = ScrollLoadTrigger(recyclerView)

        recyclerView.adapter = adapter

        swipeRefresh.setOnRefreshListener {
            subscribeList()
        }

        // The no-connection dialog retries the first page; later pages arrive through
        // subscribeNextPages(), fed by loadMore as the list reaches its end.
        loadingDialog.retryAction = { subscribeList() }

        // Both streams start together: the first page fills the list and later pages only add to
        // it.
        subscribeList()
        subscribeNextPages()

    }

    private fun showItems(it: List<UserWithEmojiListItem>) {
        progressDialog?.hideProgress()
        subscribeReachBottom()
        adapter.addItems(it)
    }

    private fun showResult(result: UserListSource.Result) {
        // After onDestroyView the synthetic views are gone, so a late result is dropped.
        if (view == null) return
        val items = result.list
        progressView.visibility = View.GONE
        loadingDialog.dismiss()
        // Re-armed here because the next page is requested only after a page has arrived.
        subscribeReachBottom()

        adapter.setItems(items)
        swipeRefresh.isRefreshing = false

        // An empty first page shows tvEmpty instead of the list.
        if (items.isEmpty()) {
            tvEmpty.visibility = View.VISIBLE
        } else {
            tvEmpty.visibility = View.GONE
        }

        // The total is forwarded to the activity only when the source provides it.
        result.let {
            if (it.totalUsersCount != null) {
                (activity as UserEmojiActivity).setFragmentPosition(it.totalUsersCount!!)
            }
        }
    }

    private fun showError(e: Throwable) {
        val networkError = NetworkError(e)
        Logger.logError(e)
        // A missing connection opens the loading dialog, which can retry through
        // subscribeList(). Any other error shows the activity's generic error instead.
        if (networkError.isNoConnection()) {
            // The dialog is reached through the activity's fragment manager, so a repeated offline
            // error while the dialog is shown opens nothing new.
            if (!loadingDialog.isAdded) loadingDialog.show(activity?.supportFragmentManager, "")
        } else {
            (activity as UserEmojiActivity).apply {
                showGenericError()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposal waits until onDestroy, so streams can outlive the view; after this, a composite
        // disposable also disposes anything added to it.
        disposables.dispose()
    }

}
