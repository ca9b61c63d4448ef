/*
 * Base notification handler that answers only for its own type, parses the JSON payload with Gson
 * into the handler's data class and hands it to the subclass's build; notification ids come from
 * the type and a seed.
 */
package com.cyvovel.application.fcm

import android.content.Context
import android.support.v4.app.NotificationManagerCompat

import com.cyvovel.model.entity.notifications.NotificationCreationData

import kotlin.math.abs

import com.google.gson.Gson

public abstract class BaseNotificationHandler<T : NotificationType3, N : Any>(
    private val notificationType: T,
    private val notificationDataType: Class<N>,
    private val context: Context
) :
    NotificationHandler<T, N>
{
    override fun matches(notificationType: NotificationType3): Boolean
    {
        return notificationType == this.notificationType
    }

    fun createNotificationId(seed: Any): Int
    {
        // cancel recomputes the id this way, so it needs the same seed used when creating.
        return abs("$notificationType $seed".hashCode())
    }

    override fun createData(data: String): NotificationCreationData?
    {
        return build(context, Gson().fromJson(data, notificationDataType))
    }

    abstract fun build(context: Context, data: N): NotificationCreationData?

    open fun cancel(seed: Any)
    {
        NotificationManagerCompat.from(context).cancel(createNotificationId(seed))
    }
}
