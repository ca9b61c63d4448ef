/*
 * Adds an inline reply action to a direct message notification, whose typed text is sent to
 * QuickReplyService through a pending intent carrying the chat thread id.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.support.v4.app.RemoteInput
import com.cyvovel.application.App
import com.cyvovel.model.entity.notifications.NotificationBuilderProcessor
import com.cyvovel.model.entity.notifications.NotificationDirectMessage
import com.cyvovel.pro.R
import com.cyvovel.ui.services.QuickReplyService

class QuickReplyProcessor internal constructor(
        private val context: Context,
        private val message: NotificationDirectMessage,
        private val requestCode: Int
) : NotificationBuilderProcessor {

    override fun process(notificationBuilder: NotificationCompat.Builder) {
        // Below Android N the builder is left unchanged, so no reply action appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val intent = Intent(context, QuickReplyService::class.java).apply {
                putExtra("chatThreadId", message.threadId)
            }
            // The request code keeps pending intents for different notifications apart;
            // FLAG_UPDATE_CURRENT replaces the extras of a matching existing one.
            val pIntent = PendingIntent.getService(
                    context, requestCode,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT
            )
            // The typed reply arrives in the remote input results under the key "textReply".
            val remoteInput = RemoteInput.Builder("textReply").run {
                setLabel(App.context.resources.getString(R.string.common_reply))
                setAllowFreeFormInput(true)
                build()
            }
            val action = NotificationCompat.Action.Builder(
                    R.drawable.ic_send,
                    App.context.getString(R.string.common_reply),
                    pIntent
            ).apply {
                addRemoteInput(remoteInput)
            }.build()
            notificationBuilder.addAction(action)
        }
    }
}
