package com.cyvovel.ui.fragment

import com.cyvovel.model.entity.notification.Notification
import io.reactivex.functions.Consumer

internal class NotificationsPageConsumer(private val fragment: NotificationsFragment) : Consumer<List<Notification?>?> {
    override fun accept(notifications: List<Notification?>?) {
        // The progress row is hidden even for a null result. Only a non-null list reaches the adapter,
        // which must exist.
        fragment.listProgress?.hideProgress()

        if (notifications != null) {
            val adapter = fragment.adapter ?: throw NullPointerException()
            adapter.addNotifications(notifications)
        }
    }
}
