/*
 * Builds the list for the fragment's first notification load. Stored notifications are loaded only
 * when the fragment has no page. Each one is prepared for display by extracting its emojicons and
 * building its text.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.entity.notification.Notification
import java.util.ArrayList
import java.util.concurrent.Callable
import unnamed.NotificationCenterHelper

internal class NotificationListCallable(private val fragment: NotificationsFragment) : Callable<List<Notification>> {

    override fun call(): List<Notification> {
        var notifications: List<Notification> = ArrayList()

        // When a page is set, the empty list is returned unchanged, so the loop does nothing.
        if (fragment.page == null) {
            notifications = fragment.notificationDataSource.loadNotifications()
        }

        for (n in notifications) {
            n.extractEmojicons()
            n.notificationText = NotificationCenterHelper.buildNotificationText(n)
        }

        return notifications
    }
}
