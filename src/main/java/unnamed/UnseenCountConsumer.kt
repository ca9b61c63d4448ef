/*
 * Sets the page view to refreshing when the unseen notification count is nonzero, and clears it at
 * zero.
 */
package unnamed

import com.cyvovel.model.entity.pages.PageUnseenNotificationsCount

internal class UnseenCountConsumer(private val owner: PagePresenter) : ValueConsumer<PageUnseenNotificationsCount> {

    override fun accept(count: PageUnseenNotificationsCount) {
        owner.view.setRefreshing(count.unseenCount != 0)
    }

}
