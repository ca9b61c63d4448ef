/*
 * Turns incoming-call notifications into an IncomingCallJob scheduled to start at once, instead of
 * a shown notification. build returns null on both paths, so it never yields
 * NotificationCreationData for calls.
 */
package unnamed

import android.content.Context
import com.evernote.android.job.JobRequest
import com.cyvovel.application.fcm.BaseNotificationHandler
import com.cyvovel.application.fcm.NotificationType2
import com.cyvovel.model.entity.notifications.NotificationCall
import com.cyvovel.model.entity.notifications.NotificationCreationData

class CallNotificationHandler(context: Context) : BaseNotificationHandler<NotificationType2, NotificationCall>(NotificationType2.CallIncoming, NotificationCall::class.java, context) {
    override fun build(context: Context, notification: NotificationCall): NotificationCreationData? {
        // The timestamp is compared in seconds, so it must be epoch seconds. For example, now 1000
        // and timestamp 960 give 40 > 35, so the call is skipped and no job is scheduled.
        if (System.currentTimeMillis() / 1000 - notification.timestamp > 35) {
            // skip call notifications which are too old
            return null
        }

        // The extras carry the thread id, the video flag and the caller's user id to the job under
        // these keys.
        val params = Extras()
        params.put("chatThreadId", notification.threadId)
        params.put("isVideo", notification.video)
        params.put("userId", notification.user.id)

        JobRequest.Builder(IncomingCallJob.TAG).setExtras(params).startNow().build().schedule()

        return null
    }
}
