/*
 * Turns incoming FCM data messages into system notifications. onMessageReceived takes the JSON
 * string under the data key and reads its type with Gson. handleNotification passes that type to
 * the injected resolvers and then to the handlers, which turn the raw payload into
 * NotificationCreationData. showNotification builds a NotificationCompat notification from that
 * data and either posts it at once or hands the builder to NotificationImageTarget, which posts it
 * after the picture load. onCreate must inject the resolver and handler sets before any message is
 * handled, and onNewToken passes fresh tokens to FcmRegistrar.
 */
package com.cyvovel.application.fcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.cyvovel.application.App
import com.cyvovel.component.calling.CallingService
import com.cyvovel.model.entity.notifications.NotificationBase
import com.cyvovel.model.entity.notifications.NotificationCreationData
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import com.google.gson.Gson
import unnamed.Logger

/**
 * Responsible for receiving notifications from Firebase Cloud Messaging (FCM) and
 * creating application notifications.
 */
class AppFcmListenerService : FirebaseMessagingService() {

    /**
     * Both sets are filled by App.component.inject in onCreate, and reading either one before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var notificationMappers: Set<NotificationTypeResolver>
    lateinit var notificationHandlers: Set<NotificationHandler<*, *>>

    override fun onCreate() {
        super.onCreate()
        App.component.inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.debug("Received RemoteMessage with id: " + remoteMessage?.messageId)

        val data = remoteMessage!!.data
        // Any failure here, such as a missing key or JSON that does not parse, lands in the catch
        // below, which logs it and drops the message without a notification.
        try {
            if (data == null) {
                Logger.error(String.format("Data is null or there is no [%s] key", DATA_KEY))
                return
            }
            // The value under DATA_KEY is the whole JSON payload. Gson reads only its type here,
            // and the same raw string is passed on for a handler to parse in full.
            val payload = data[DATA_KEY]
            val notificationBase = Gson().fromJson(payload, NotificationBase::class.java)
            Logger.debug("Received notification with type: " + notificationBase.type)
            BaseActivity.addToActionStack("Notification: " + notificationBase.type)

            handleNotification(notificationBase.type, payload!!)
            Logger.info("FCM: $payload")
        } catch (throwable: Throwable) {
            Logger.error(throwable, "Error when receiving notification")
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // No scheduler is given, so the registration action runs on the thread that calls
        // onNewToken, including its back-off sleeps, and failures are only logged.
        FcmRegistrar.registerTokenAsync(token).subscribe({}, { Logger.error(it, "Token registration failed") })
    }

    private fun handleNotification(type: String, payload: String) {
        // map asks every resolver, and the first result that is not DefaultNotificationType wins,
        // so the iteration order of the injected set decides between resolvers. If no resolver
        // knows the type, or the matching handler's createData returns null, no notification is
        // shown.
        val notificationMapping = notificationMappers.map { it.resolve(type) }.firstOrNull { it != DefaultNotificationType } ?: return
        // Use the first handler that accepts the resolved type and let it build the notification data
        val notificationData = notificationHandlers
                .firstOrNull { handler -> handler.matches(notificationMapping) }
                ?.createData(payload) ?: return

        showNotification(notificationData)
    }

    /**
     * The lock is the service instance, so two messages never build or post at the same time. A
     * deferred picture post happens later, outside the lock.
     */
    @Synchronized
    private fun showNotification(data: NotificationCreationData) {
        // Start building the notification
        val mBuilder = NotificationCompat.Builder(this, data.channelId)
        mBuilder.setSmallIcon(R.drawable.ic_notification)

        mBuilder.setColor(ContextCompat.getColor(this, R.color.app_color))

        mBuilder.setContentTitle(data.title)
        mBuilder.setContentText(data.text)
        mBuilder.setAutoCancel(true)
        mBuilder.setLights(Color.rgb(68, 116, 159), 1000, 3000)
        mBuilder.setTicker(data.text)
        mBuilder.setAutoCancel(true)
        // maximum priority
        mBuilder.setPriority(2)
        mBuilder.setOnlyAlertOnce(true)

        // A vibration pattern starts with a delay: 1000, 100 waits one second and then vibrates
        // for 100 ms, while the single 0 gives no vibration at all.
        val vibrationPattern = if (data.noSound) longArrayOf(0L) else longArrayOf(1000L, 100L)
        mBuilder.setVibrate(vibrationPattern)

        // The sound is left out while CallingService reports it is running, so a notification does
        // not play over a call.
        if (!data.noSound && !CallingService.isRunning()) {
            mBuilder.setSound(getNotificationSoundUri())
        }

        // The processor runs after the defaults above, so it can change them. The style and
        // content intent set below replace any it sets for those.
        data.processor?.process(mBuilder)

        // Create the style for expanding the notification
        val bigText = NotificationCompat.BigTextStyle()
        bigText.bigText(data.text)
        bigText.setBigContentTitle(data.title)
        mBuilder.setStyle(bigText)

        // Set the resultIntent
        data.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // data.id serves as the request code, so different ids keep separate PendingIntents. A
        // repeated id updates the extras of the existing one because of FLAG_UPDATE_CURRENT.
        // CLEAR_TOP clears any activities above the target one if it is already in the task.
        val resultPendingIntent = PendingIntent.getActivity(
                this,
                data.id,
                data.intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        )
        mBuilder.setContentIntent(resultPendingIntent)

        // Download picture
        if (data.pictureUrl != null) {
            // The platform large-icon size is used both as the icon size and as the size the image
            // is loaded at.
            val width = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width)
            val height = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height)
            val notificationImageTarget = NotificationImageTarget(
                    this,
                    mBuilder,
                    data,
                    width,
                    height,
                    width,
                    height
            )
            // The notification is not posted here; NotificationImageTarget posts it once the load
            // succeeds or fails.
            ImageLoader.loadIntoTargetSafe(this, data.pictureUrl, notificationImageTarget)
        } else {
            // Posting under data.id replaces any shown notification that has the same id.
            NotificationManagerCompat.from(applicationContext).notify(data.id, mBuilder.build())
        }

    }

    private fun getNotificationSoundUri(): Uri {
        return Uri.parse("android.resource://${getApplication().packageName}/${R.raw.notification_sound}")
    }

    companion object {
        private var DATA_KEY = "data"

        /**
         * This cancels every notification this app has posted, not only those built by this
         * service.
         */
        fun cancelAllNotifications() {
            (App.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        }

        /** On logout the signed-out user's notifications are taken down. */
        fun onLogout() = cancelAllNotifications()
    }

}
