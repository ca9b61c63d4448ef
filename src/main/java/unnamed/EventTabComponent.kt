/*
 * Injection contract for EventTabActivity; it also builds the activity's presenter, returned as a
 * ResultListener, from a presenter factory and a feed provider.
 */
package unnamed

import com.cyvovel.component.eventLists.ui.EventTabActivity

interface EventTabComponent {
    fun inject(activity: EventTabActivity)

    fun createPresenter(
        presenterFactory: EventPresenterFactory,
        feedProvider: EventFeedProvider
    ): ResultListener
}
