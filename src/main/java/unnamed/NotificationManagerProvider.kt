/*
 * Looks up the notification manager from the owning job's context on each call, yielding null if
 * the service is missing.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context

internal class NotificationManagerProvider(private val owner: PostingJob) : Function0<NotificationManager?> {
    override fun invoke(): NotificationManager? =
            owner.jobContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
}
