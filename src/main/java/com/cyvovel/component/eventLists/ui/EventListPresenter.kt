/*
 * Turns an event count into the tabs shown for a group, and sets the screen's colour, title and
 * create-button state. loadTabs subscribes to the count Single on an io thread, builds the tabs on
 * a computation thread through createTabList, and delivers them on the main thread to
 * TabListConsumer, or sends errors to handleError. loadTabs and destroy share the one stored
 * subscription: each load disposes the previous one, and destroy disposes the last one.
 */
package com.cyvovel.component.eventLists.ui

import com.cyvovel.model.entity.events.EventsCount
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import unnamed.GroupCallbacks
import unnamed.EventTab
import unnamed.GroupFeedView
import unnamed.NetworkError
import unnamed.EventsCountSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EventListPresenter internal constructor(
        val group: Group,
        repository: EventsCountSource,
        internal val view: GroupFeedView,
        private val router: GroupCallbacks,
        val restricted: Boolean
) {

    /**
     * Because of lazy, repository.get() runs only on the first loadTabs; every later load
     * subscribes again to that same Single object.
     */
    private val eventsCountLazy = lazy { repository.get() }

    private var subscription: Disposable? = null

    fun destroy() {
        val subscription = this.subscription
        if (subscription != null && !subscription.isDisposed) {
            subscription.dispose()
        }
    }

    fun loadTabs() {
        view.hideLoading()

        val subscription = this.subscription
        // Disposing the previous load first stops two overlapping loads from both delivering tabs
        // to the view.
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

    fun onCreateEventClicked() {
        router.onGroupClicked(group)
    }

    fun initView() {
        view.showPostCounts(
                group.groupColor(),
                getTitleResId(),
                group.canCreateEvent() && !restricted
        )
    }

    private fun getTitleResId() =
            when (group._id()) {
                "contacts" -> R.string.events_label_my_events
                else -> R.string.group_label_events
            }

    internal fun handleError(e: Throwable) {
        when {
            // A missing connection shows the empty state; any other error shows the loading view
            // instead.
            NetworkError(e).isNoConnection() -> view.showEmpty()
            else -> view.showLoading()
        }
    }

    internal fun createTabList(count: EventsCount): List<EventTab> =
            mutableListOf<EventTab>().apply {
                // Upcoming is always first; the other tabs follow in this fixed order whenever
                // their conditions hold.
                add(EventTab.UPCOMING)
                val invitations = count.invitations
                if (invitations > 0) {
                    // apply returns EventTab.INVITES itself, so the count is set on that same
                    // instance.
                    add(EventTab.INVITES.apply { setCount(invitations) })
                }
                // Birthdays need a non-universal group, no restriction and a positive count; for
                // example, 3 birthdays in a restricted group still adds no tab.
                if (!group.isUniversal() && !restricted && count.birthdays > 0) {
                    add(EventTab.BIRTHDAY)
                }

                if (count.past > 0) {
                    add(EventTab.PAST)
                }

                // Elvis binds tighter than >, so a null owned counts as 0, and 0 > 0 adds no
                // hosted tab.
                if (!restricted && count.owned?.upcoming ?: 0 > 0) {
                    add(EventTab.HOSTED_UPCOMING)
                }
            }

    private fun getEventsCountSingle() = eventsCountLazy.value

}
