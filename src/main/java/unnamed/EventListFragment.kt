/*
 * Shows one tab of a group's events as a paged list and serves as the view side of a presenter
 * contract. onActivityCreated reads the group, tab and picker mode from the arguments, has the
 * activity component build the presenter and then asks the presenter to set up the list. setUpList
 * here builds the adapter, wires the refresh and retry actions and starts the first load.
 * Presenter callbacks that change the list are posted to the view so they run on its message
 * queue. The presenter and the reached-bottom subscription are disposed in onDestroy.
 */
package unnamed

import io.reactivex.disposables.Disposable

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvovel.component.eventLists.ui.EventTabActivity
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.ListProgressView
import com.cyvovel.ui.component.NoInternetDialogFragment
import kotlinx.android.synthetic.main.fragment_events.*

class EventListFragment : Fragment(), PageViewContract {
    // lateinit: it must be set before onActivityCreated calls setUpList on it, otherwise that call
    // throws.
    lateinit var presenter: ListPresenter
    internal lateinit var adapter: ItemAdapter
    // Holds the current reached-bottom subscription; it stays null until resubscribe first runs.
    private var refreshSubscription: Disposable? = null
    /** Footer row of the list, built by RetryViewProvider; null until the footer is created. */
    internal var footerProgress: ListProgressView? = null
    // Created once per fragment instance and reused: setLoadingState dismisses it and setUpList
    // gives it the retry action.
    internal val noInternetDialog = NoInternetDialogFragment.create()

    // Built lazily from this fragment, so it is first created when setLoadingState or resubscribe
    // touches it.
    private val scrollListener: ScrollLoadTrigger by lazy(ScrollLoadTriggerFactory(this))

    /**
     * Listens for the next time the list is scrolled near its end. Any earlier subscription is
     * disposed first, so only one reached-bottom subscription is live at a time.
     */
    internal fun resubscribe() {
        refreshSubscription?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // ignoreElement drops the emitted value and LoadNextPageAction runs as the completion
        // action, so this subscription ends after one signal; each later page needs another
        // resubscribe call.
        refreshSubscription = scrollListener.observable().ignoreElement().subscribe(LoadNextPageAction(this))
    }

    /**
     * Reloads the first page. With showProgress the progress view is shown while loading (pull to
     * refresh passes false, its own spinner is showing).
     */
    internal fun setLoadingState(showProgress: Boolean = true) {
        if (showProgress) {
            progressView.visibility = View.VISIBLE
        }

        noInternetDialog.dismiss()

        tvListEmpty.visibility = View.GONE
        layoutEventCreateFtue.visibility = View.GONE

        // The trigger's count is reset before loadFirstPage, so paging restarts together with the
        // first page.
        scrollListener.resetLoadCount()
        presenter.loadFirstPage()
    }

    override fun showEmpty() {
        // Posted so the change runs on the view's message queue after this call returns; when the
        // view is null, nothing happens.
        view?.post(ResetEmptyStateRunnable(this))
    }

    override fun showNoInternetDialog() {
        view?.post(ShowNoInternetRunnable(this))
    }

    override fun appendItems(items: List<ViewHolderBinder>) {
        view?.post(CollectionRefresher(this, items))
    }

    override fun showRetry() {
        // footerProgress may still be null here if the footer has not yet been created.
        ListProgressView.showRetry(footerProgress)
    }

    // The hosting activity must be a BaseActivity, otherwise the cast throws ClassCastException.
    override fun showNoInternetInfo() {
        (activity as BaseActivity).showInfoResource(R.string.common_no_internet)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With null arguments the whole setup, including the presenter, is skipped.
        arguments?.let {
            val group = it.getParcelable<Group>("group")
            // newInstance stores the tab as its ordinal, which values() maps back. A missing key
            // gives 0, the first tab, and an out-of-range value throws
            // ArrayIndexOutOfBoundsException.
            val tabType = EventTab.values()[it.getInt("eventType")]
            // Defaults to false when the key is absent.
            val pickMode = it.getBoolean("event_picker_mode", false)

            (activity as EventTabActivity).component
                .createPresenter(
                    EventPresenterFactory(this, group, tabType),
                    EventFeedProvider(activity!!, group, tabType, pickMode)
                )
                .onResult(this)

            // Runs only after the presenter has been injected.
            presenter.setUpList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_events, container, false)

    override fun onDestroy() {
        super.onDestroy()
        presenter.dispose()
        refreshSubscription?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    override fun hideProgress() {
        (activity as BaseActivity).hideProgressSafely()
    }

    override fun showProgress() {
        (activity as BaseActivity).showProgressSafely()
    }

    override fun setSelectedEvent(selectedEventId: String) {
        adapter.setSourceId(selectedEventId)
        // notifyDataSetChanged rebinds every row, so both the previously selected row and the
        // newly selected one redraw.
        adapter.notifyDataSetChanged()
    }

    override fun showCreateEventFtue(showCreateButton: Boolean) {
        view?.post(EventCreateFtueUpdater(this, showCreateButton))
    }

    override fun clearSelectedEvent() {
        // Unlike setSelectedEvent, no notify call follows, so rows keep their current look until
        // they are next rebound.
        adapter.setSourceId(null)
    }

    override fun setUpList(color: Int, selectedEventId: String) {
        noInternetDialog.retryAction = FeedRefreshLambda(this)
        swipeRefresh.setOnRefreshListener(SwipeRefreshCallback(this))

        // The adapter is assigned only here, so setSelectedEvent, clearSelectedEvent and refreshItem throw if
        // called before setUpList.
        adapter =
                ItemAdapter(activity!!, this@EventListFragment, presenter, selectedEventId).apply {
                    // RetryViewProvider builds the footer row and fills footerProgress.
                    setFooter(RetryViewProvider(this@EventListFragment))
                }

        btnCreateEvent.setOnClickListener(DetailsClickListener(this))
        ViewStyler.setRippleBackground(btnCreateEvent, color)

        rvContent.layoutManager = LinearLayoutManager(activity)
        // The spacing is R.dimen.dimen_normal converted to whole pixels.
        rvContent.addItemDecoration(SpacingItemDecoration(adapter, resources.getDimensionPixelSize(R.dimen.dimen_normal)))
        rvContent.adapter = adapter
        // Starts the first page load with the progress view shown.
        setLoadingState(true)
    }

    override fun setItems(items: List<ViewHolderBinder>) {
        // Posted like the other list updates; nothing happens while there is no view.
        view?.post(HideProgressRunnable(this, items))
    }

    override fun showGenericError(finishOnDismiss: Boolean) {
        (activity as BaseActivity).showGenericErrorMessage(finishOnDismiss)
    }

    override fun refreshItem(position: Int) {
        adapter.notifyDataItemChanged(position)
    }

    companion object {
        /**
         * Packs the values that onActivityCreated reads back. Because the tab travels as its
         * ordinal, reordering EventTab changes which tab a saved bundle restores.
         */
        fun newInstance(group: Group, type: EventTab, pickMode: Boolean) =
            EventListFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable("group", group)
                bundle.putInt("eventType", type.ordinal)
                bundle.putBoolean("event_picker_mode", pickMode)
                arguments = bundle
            }
    }
}
