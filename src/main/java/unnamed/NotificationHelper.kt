/*
 * Shows a notification for one request under a random id. onError stores the trace id under that
 * id and builds the notification; onProgress updates the same builder, so it throws if called
 * before onError; onCancel removes both.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import android.support.v4.app.NotificationCompat
import java.util.Random

class NotificationHelper (internal val context: Context): ActionCallback2 {
    companion object {
        /**
         * The map lives in the companion, so every helper shares it, keyed by helper id.
         */
        private val cacheLazy = lazy { hashMapOf<Int, String>() }
        val requestInProgressHeap by cacheLazy

        /**
         * Returns null and cancels nothing for an unknown id; a found entry is not removed.
         */
        @JvmStatic
        fun cancelById(id: Int): Unit? = requestInProgressHeap[id]?.let {
            NotificationBuilder.cancelIds(id)
            ApiClient.cancelByTag(it)
        }
    }

    lateinit var builder: NotificationCompat.Builder
    private val managerLazy = lazy { context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? }
    private val notificationManager by managerLazy
    private val idLazy = lazy { Random().nextInt() }
    val id by idLazy

    override fun onError(stringResId: Int, traceId: String) {
        requestInProgressHeap[id] = traceId
        // A zero resource id gives an empty string instead of a resource lookup.
        builder = NotificationBuilder.create(if (stringResId == 0) "" else context.getString(stringResId), id)
        notificationManager?.notify(id, builder.build())
    }

    override fun onProgress(fileName: String, progress: Int, max: Int) {
        builder.setProgress(max, progress, false)
        builder.setContentText(fileName)

        notificationManager?.notify(id, builder.build())
    }

    override fun onCancel() {
        notificationManager?.cancel(id)
        requestInProgressHeap.remove(id)
    }
}
