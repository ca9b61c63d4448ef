/*
 * Sets up the app's notification channels. createChannels always removes a fixed list of old
 * channel ids first. Then, only when Default_2 is missing, it creates seven channels through
 * createChannel. Five of them get the app's custom sound and keep the importance given at
 * construction, while Calls_2 and Other_2 have no custom sound and are lowered to IMPORTANCE_LOW.
 */
package com.cyvovel.application

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import com.cyvovel.util.TeamColorHelper

/**
 * Создаёт каналы уведомлений приложения и удаляет устаревшие.
 */
object NotificationChannels {
    private const val IMPORTANCE_LOW = 2

    private fun getSoundUri(): Uri {
        val context = App.context
        // The sound URI points into this app's own package, so it follows the package name.
        return Uri.parse("android.resource://" + context.packageName + "/2131689476")
    }

    @JvmStatic
    fun createChannels(ctx: Context) {
        val nm = ctx.getSystemService(NotificationManager::class.java)!!
        // This is read before the deletions. Default_2 alone decides whether all seven channels
        // are created, so once it exists, the other channels are not recreated here.
        val defaultChannel = nm.getNotificationChannel("Default_2")
        deleteOldChannels(nm)
        if (defaultChannel == null) {
            nm.createNotificationChannel(
                createChannel(
                    "Default_2",
                    "Default"
                )
            )
            nm.createNotificationChannel(
                createChannel(
                    "Messages_2",
                    "Messages"
                )
            )
            nm.createNotificationChannel(
                createChannel(
                    "Mentions_2",
                    "Mentions"
                )
            )
            nm.createNotificationChannel(
                createChannel(
                    "Invitations_2",
                    "Invitations"
                )
            )
            nm.createNotificationChannel(
                createChannel(
                    "Feed_2",
                    "Feed"
                )
            )
            nm.createNotificationChannel(createChannel("Calls_2", "Calls", false))
            nm.createNotificationChannel(
                createChannel(
                    "Other_2",
                    "Other",
                    false
                )
            )
        }
    }

    private fun createChannel(id: String, name: String, sound: Boolean = true): NotificationChannel {
        val channel = NotificationChannel(id, name, 4)
        if (sound) {
            channel.setSound(
                getSoundUri(), AudioAttributes.Builder()
                    .setUsage(8)
                    .setContentType(4)
                    .build()
            )
        } else {
            // Channels without a custom sound drop from the importance of 4 passed to the
            // constructor down to 2.
            channel.importance = IMPORTANCE_LOW
        }

        channel.setShowBadge(true)
        channel.enableVibration(true)
        // Vibration pattern: wait 1000 ms, then vibrate for 100 ms.
        channel.vibrationPattern = longArrayOf(1000L, 100L)
        // The team colour is read when the channel is built. Because creation is skipped once
        // Default_2 exists, later team colour changes do not reach channels built earlier.
        channel.lightColor = TeamColorHelper.getTeamColor()
        return channel
    }

    private fun deleteOldChannels(notificationManager: NotificationManager) {
        val obsoleteIds = arrayOf("Calling_1", "Chat_1", "Default_1", "Groups or feed_1", "Invitations_1", "Mentions_1", "Progress_1")
        for (id in obsoleteIds) {
            // Ids that are not present are skipped, so delete is called only for channels that
            // still exist.
            notificationManager.getNotificationChannel(id) ?: continue
            notificationManager.deleteNotificationChannel(id)
        }
    }
}
