package com.cyvovel.ui.fragment

import com.cyvovel.model.entity.notification.Notification
import java.util.concurrent.Callable
import unnamed.mapAll
import unnamed.NotificationCenterHelper
import unnamed.NotificationClient

internal class NotificationsPageLoader(private val outer: NotificationsFragment, private val offset: Int) : Callable<List<Notification?>?> {

    override fun call(): List<Notification?>? {
        // With no page loaded yet, the first page is fetched by offset; later pages follow the
        // next-page link that the previous successful call stored.
        val r = if (outer.page == null) {
            NotificationCenterHelper.getNotifications(offset)
        } else {
            NotificationClient.getMoreNotifications(outer.nextPageLink)
        }

        return if (r.isSuccessful()) {
            outer.nextPageLink = r.getData()._links.nextPage.href
            val notifications = mapAll(outer.networkNotificationMapper, r.getData().getSupportedNotifications())
            NotificationCenterHelper.processNotifications(notifications)

            // Only the first page is written to the data source. Every page is prepared for display
            // through NotificationCenterHelper.
            if (outer.page == null) {
                outer.notificationDataSource.insertNotifications(notifications)
            }

            outer.presenter.setTotalCount(r.getData().getSize())
            notifications
        } else {
            // On failure paging waits for the next scroll and null is returned, so the consumer
            // adds nothing.
            outer.presenter.onPageFailed()
            null
        }
    }
}
