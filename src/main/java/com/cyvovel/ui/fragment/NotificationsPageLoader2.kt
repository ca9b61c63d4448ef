/*
 * Loads one page of notifications for the owning fragment and returns the mapped list, or null
 * when the response lacks valid data.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.entity.notification.Notification
import java.util.concurrent.Callable
import unnamed.NotificationCenterHelper
import unnamed.NotificationClient
import unnamed.mapAll

internal class NotificationsPageLoader2(val owner: NotificationsFragment) : Callable<List<Notification>?> {

    override fun call(): List<Notification>? {
        // No stored page means a first load, so index 0 is fetched; otherwise the request uses the
        // stored page's id.
        val dataEmpty = NotificationsFragment.getPage(owner) == null

        val response = if (dataEmpty) {
            NotificationClient.getNotifications(0)
        } else {
            NotificationClient.getPageNotifications(NotificationsFragment.getPage(owner)!!.id())
        }

        var result: List<Notification>? = null

        // On invalid data nothing on the owner changes and null is returned.
        if (response.hasValidData()) {
            NotificationsFragment.setNextPageLink(owner, response.data()._links.nextPage.href)
            result = mapAll(owner.networkNotificationMapper, response.data().getSupportedNotifications())
            NotificationCenterHelper.processNotifications(result)
            // Only a first load replaces the data source contents. The next-page link and total
            // count are updated for every valid page.
            if (NotificationsFragment.getPage(owner) == null) {
                owner.notificationDataSource.replaceNotifications(result)
            }
            NotificationsFragment.getPresenter(owner).setTotalCount(response.data().getSize())
        }

        return result
    }
}
