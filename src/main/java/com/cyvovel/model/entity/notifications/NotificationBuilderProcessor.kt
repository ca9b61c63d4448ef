/*
 * Lets a caller apply its own changes to a NotificationCompat builder.
 */
package com.cyvovel.model.entity.notifications

import android.support.v4.app.NotificationCompat

interface NotificationBuilderProcessor {
    fun process(builder: NotificationCompat.Builder)
}
