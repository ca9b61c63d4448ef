package com.cyvovel.component.eventLists.ui

import com.cyvovel.model.entity.events.EventsCount
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import unnamed.ErrorClassifier
import unnamed.EventListContract
import unnamed.EventListRouter
import unnamed.EventListTab
import unnamed.EventListView
import unnamed.EventsRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EventListPresenter(
        val group: Group,
        repository: EventsRepository,
        val view: EventListView,
        private val router: EventListRouter,
        val restricted: Boolean
) : EventListContract {

    /**
     * The repository observable is read on the first loadTabs and reused by every later call.
     */
    private val eventsCountLazy = lazy { repository.eventsCountObservable }

    private var subscription: Disposable? = null

    override fun destroy() {
        val subscription = this.subscription
        if (subscription != null && !subscription.isDisposed) {
            subscription.dispose()
        }
    }

    override fun loadTabs() {
        view.showLoading()

        // An unfinished earlier load is disposed first so repeated calls don't leave several
        // subscriptions running.
        val subscription = this.subscription
        if (subscription != null && !subscription.isDisposed) {
            subscription.dispose()
        }

        this.subscription =
                getEventsCountSingle()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .map(FunctionMapper(CreateTabListFunction(this)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                TabListConsumer(this),
                                LambdaConsumer(HandleErrorFunction(this))
                        )
    }

    override fun onCreateEventClicked() {
        router.openCreateEvent(group)
    }

    /**
     * The create button appears only when the group allows creating events and the viewer isn't
     * restricted.
     */
    override fun initView() {
        view.setupHeader(
                group.groupColor(),
                getTitleResId(),
                group.canCreateEvent() && !restricted
        )
    }

    /**
     * The "contacts" group gets the "my events" title; every other group gets the generic events
     * title.
     */
    private fun getTitleResId() =
            when (group._id()) {
                "contacts" -> R.string.events_label_my_events
                else -> R.string.group_label_events
            }

    internal fun handleError(e: Throwable) {
        when {
            ErrorClassifier(e).isNetworkError() -> view.showNetworkError()
            else -> view.showError()
        }
    }

    /**
     * UPCOMING is always first; the rest follow in this fixed order, each only when its count is
     * above zero. Example: invitations 3, birthdays 0, past 0, owned null gives UPCOMING then
     * INVITES with count 3.
     */
    internal fun createTabList(count: EventsCount): List<EventListTab> =
            mutableListOf<EventListTab>().apply {
                add(EventListTab.UPCOMING)
                val invitations = count.invitations
                if (invitations > 0) {
                    // apply returns EventListTab.INVITES itself, so the count is set on that same
                    // instance.
                    add(EventListTab.INVITES.apply { setCount(invitations) })
                }
                // Universal groups and restricted viewers never get the birthday tab, whatever the
                // count.
                if (!group.isUniversal() && !restricted && count.birthdays > 0) {
                    add(EventListTab.BIRTHDAY)
                }

                if (count.past > 0) {
                    add(EventListTab.PAST)
                }

                // Elvis binds tighter than >, so this is (owned?.upcoming ?: 0) > 0; a null owned
                // means no tab.
                if (!restricted && count.owned?.upcoming ?: 0 > 0) {
                    add(EventListTab.HOSTED_UPCOMING)
                }
            }

    private fun getEventsCountSingle() = eventsCountLazy.value

}
