/*
 * Builds NotificationCompat builders on one channel: createUploadingBuilder layers an ongoing,
 * indeterminate bar on create, updateProgress reposts that builder under its id, and cancelIds
 * removes posted ones.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import android.support.v4.app.NotificationCompat
import com.cyvovel.application.App
import com.cyvovel.pro.R

/** Builders for the app's own status notifications: plain ones and upload progress. */
object NotificationBuilder {
    private const val CHANNEL = "Other_2"

    /**
     * JvmOverloads gives Java callers a form without id; auto-cancel dismisses the notification
     * when it is tapped.
     */
    @JvmStatic
    @JvmOverloads
    fun create(title: String?, id: Int = 0): NotificationCompat.Builder =
            NotificationCompat.Builder(App.context, CHANNEL)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(title)
                    .setAutoCancel(true)

    /** An ongoing notification whose bar fills as the upload goes on. */
    @JvmStatic
    fun createUploadingBuilder(title: String?, id: Int): NotificationCompat.Builder =
            create(title, id).setAutoCancel(false).setOnlyAlertOnce(true).setProgress(100, 0, true)

    @JvmStatic
    fun updateProgress(builder: NotificationCompat.Builder, manager: NotificationManager, id: Int, bytesTransferred: Long, totalBytes: Long) {
        // For example, 512 of 2048 bytes gives 25, while an unknown or zero total gives 0 and an
        // indeterminate bar.
        val percent = if (totalBytes > 0) (bytesTransferred * 100 / totalBytes).toInt() else 0
        builder.setProgress(100, percent, totalBytes <= 0)
        manager.notify(id, builder.build())
    }

    @JvmStatic
    fun cancelIds(vararg ids: Int) {
        val manager = App.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // An empty ids list cancels nothing.
        for (id in ids) manager.cancel(id)
    }
}
