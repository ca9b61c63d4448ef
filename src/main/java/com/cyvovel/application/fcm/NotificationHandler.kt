/*
 * Handler contract: matches claims a notification type; createData turns a payload string into
 * notification data.
 */
package com.cyvovel.application.fcm

import com.cyvovel.model.entity.notifications.NotificationCreationData

public interface NotificationHandler<T : NotificationType3, N : Any>
{
    fun matches(notificationType: NotificationType3): Boolean

    fun createData(data: String): NotificationCreationData?
}
