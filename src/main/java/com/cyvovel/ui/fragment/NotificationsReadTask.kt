/*
 * Runs after notifications load. Without a page, it resets the cached notification counters and
 * broadcasts countersUpdated, but only when NotificationClient says the counters should be reset.
 * With a page, it calls markSeen with the page id and the first notification's id.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.notification.Notification
import com.cyvovel.model.entity.session.CountersCache
import unnamed.NotificationClient
import unnamed.TaskAction

internal class NotificationsReadTask internal constructor(private val consumer:NotificationsLoadConsumer, private val notifications:List<Notification>) : TaskAction {

    override fun run() {
        if (consumer.fragment.page == null) {
            if (NotificationClient.instance().shouldResetCounters()) {
                CountersCache.getInstance().resetNotifications()

                Broadcasts.broadcastAction("countersUpdated")
            }
        } else if (!this.notifications.isEmpty()) {
            val page = consumer.fragment.page
            // Element 0 is read, which is why the branch above skips an empty list.
            NotificationClient.markSeen(page?.id(), this.notifications[0].id)
        }
    }
}
