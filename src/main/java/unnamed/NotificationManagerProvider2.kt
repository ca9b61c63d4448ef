/*
 * Each call looks up the system notification service through the helper's context and returns it
 * as a NotificationManager.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context

internal class NotificationManagerProvider2(private val notificationHelper: NotificationHelper) : () -> NotificationManager {

    override fun invoke(): NotificationManager {
        return notificationHelper.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
}
