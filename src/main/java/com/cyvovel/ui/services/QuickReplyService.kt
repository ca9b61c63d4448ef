/*
 * Handles a reply typed into a direct-message notification. IntentService runs onHandleIntent on a
 * worker thread. It reads the reply text from the remote-input results and the thread id from the
 * intent. It then schedules an immediate job carrying the message and cancels that thread's
 * notification.
 */
package com.cyvovel.ui.services

import android.app.IntentService
import android.content.Intent
import android.support.v4.app.RemoteInput
import com.evernote.android.job.JobRequest
import com.evernote.android.job.util.support.PersistableBundleCompat
import com.cyvovel.application.App
import com.cyvovel.model.type.ChatMessageType
import unnamed.ChatJobs
import unnamed.DirectMessageNotification
import java.util.UUID

class QuickReplyService : IntentService(QuickReplyService::class.java.simpleName) {
    /**
     * Injected in onHandleIntent just before sendQuickReply; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var directMessageNotificationHandler: DirectMessageNotification

    private fun sendQuickReply(replyText: String, chatThreadId: String) {
        // The message id is made on the client and also forms the job tag.
        val chatMessageId = UUID.randomUUID().toString()

        val seenExtras = PersistableBundleCompat()
        seenExtras.putString("chatMessageId", chatMessageId)
        seenExtras.putString("chatThreadId", chatThreadId)
        seenExtras.putString("chatMessageText", replyText)
        // The enum's ordinal is stored, so reordering ChatMessageType.EnumType changes how stored
        // extras are read.
        seenExtras.putInt("chatMessageType", ChatMessageType.EnumType.USER.ordinal)

        val jobRequestBuilder = JobRequest
                .Builder(ChatJobs.SeenJobCreator.createTag(chatMessageId, false))

        jobRequestBuilder.setExtras(seenExtras)

        jobRequestBuilder.startNow()
        jobRequestBuilder.build()
                .schedule()

        directMessageNotificationHandler.cancel(chatThreadId)
    }

    override fun onHandleIntent(intent: Intent?) {
        val remoteInput = RemoteInput.getResultsFromIntent(intent)
        // Without remote-input results, reply text or a thread id, the intent is dropped without a
        // message.
        if (remoteInput != null) {
            val reply = remoteInput.getString("textReply")
            val chatThreadId = intent?.getStringExtra("chatThreadId")
            if (reply != null && chatThreadId != null) {
                App.component.inject(this)
                sendQuickReply(reply, chatThreadId)
            }
        }
    }
}
