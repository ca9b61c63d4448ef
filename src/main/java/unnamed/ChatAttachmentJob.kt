/*
 * Runs a background job that acts on the outcome of a chat attachment upload, and keeps a
 * per-message handshake that decides when a follow-up job is queued. onRunJob reads the ids from
 * the job extras, converts the extras into a result, and under a shared lock either reschedules,
 * deletes the message or passes the attachment id to the injected callback. updateSeenState takes
 * the same lock and uses previewingItems to pair a call without extras with a call that has
 * extras, in either order.
 */
package unnamed

import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest

class ChatAttachmentJob(
        private val attachmentsProvider: ItemConverter,
        private val chatSendingRepository: ChatMessageRepository,
        private val broadcastManager: ChatBroadcaster,
        private val attachmentUploadedAction: (String, Extras) -> Unit
) : Job() {
    override fun onRunJob(params: Job.Params): Job.Result {
        // A missing message or thread id ends the job as SUCCESS, like a finished upload.
        val chatMessageId = params.extras.getString("chatMessageId", null) ?: return Job.Result.SUCCESS
        val chatThreadId = params.extras.getString("chatThreadId", null) ?: return Job.Result.SUCCESS
        // The converter turns the raw extras into the upload outcome, and its error flags and
        // attachmentResults decide the branch taken below.
        val result = attachmentsProvider.convert(params.extras).getConfig()
        var success = true
        synchronized(lock) {
            // The image id wins, and the video id is used only when there is no image id. The
            // value is null when neither is present.
            val chatMessageAttachmentId = result.attachmentResults.getString(MediaExtraKey.IMAGE_ID)
                    ?: result.attachmentResults.getString(MediaExtraKey.VIDEO_ID)
            // A retriable error makes the job return RESCHEDULE. A non-retriable error deletes the
            // message locally, broadcasts the deletion and returns SUCCESS. A success with no
            // attachment id does nothing but still returns SUCCESS.
            if (result.isError && !result.isCannotRetry) {
                success = false
            } else if (result.isError) {
                chatSendingRepository.deleteChatMessage(chatMessageId)
                broadcastManager.notifyChatMessageDeleted(chatThreadId, chatMessageId)
            } else {
                chatMessageAttachmentId?.let {
                    params.extras.putString("chatMessageAttachmentId", it)
                    attachmentUploadedAction(chatMessageId, params.extras)
                }
            }
        }
        return if (success) Job.Result.SUCCESS else Job.Result.RESCHEDULE
    }

    companion object {
        val tag = ChatAttachmentJob::class.toString()
        private val lock by lazy { Any() }
        /**
         * Keyed by local message id. An entry records the first of the two updateSeenState calls
         * for that message.
         */
        private val previewingItems by lazy { HashMap<String, MeWePreview>() }

        fun tagFor(localId: String) = tag + localId

        /**
         * Example: a call with null extras comes first, so it stores an empty preview and sets
         * seen=true on the extras of requests found for the tag. A later call with extras finds
         * the key, schedules and removes it. If the extras come first with seen false, they are
         * stored, and the later null call schedules them. A second null call before any extras
         * finds an entry without extras and does nothing.
         */
        fun updateSeenState(localMessageId: String, extras: Extras? = null) {
            synchronized(lock) {
                when {
                    extras == null -> {
                        when (val previewExtras = previewingItems[localMessageId]) {
                            null -> {
                                previewingItems[localMessageId] = MeWePreview()
                                JobManager.instance().getAllJobRequestsForTag(tagFor(localMessageId)).forEach {
                                    it.extras.putBoolean("seen", true)
                                }
                            }
                            else -> {
                                previewExtras.extras?.let {
                                    scheduleSeenUpdate(localMessageId, it)
                                    previewingItems.remove(localMessageId)
                                }
                            }
                        }
                    }
                    extras.getBoolean("seen", false) || previewingItems.containsKey(localMessageId) -> {
                        scheduleSeenUpdate(localMessageId, extras)
                        previewingItems.remove(localMessageId)
                    }
                    else -> {
                        previewingItems[localMessageId] = MeWePreview(extras)
                    }
                }
            }
        }

        /** Queues the send job of a message whose attachment finished uploading. */
        fun sendMessage(chatMessageId: String, extras: Extras) {
            JobRequest.Builder(ChatJobs.SeenJobCreator.createTag(chatMessageId, false))
                .setExtras(extras)
                .startNow()
                .build().schedule()
        }

        private fun scheduleSeenUpdate(localMessageId: String, extras: Extras) {
            JobRequest.Builder(ChatJobs.SeenJobCreator.createTag(localMessageId, false))
                .setExtras(extras)
                .startNow()
                .build().schedule()
        }
    }

    /**
     * Null extras marks that the call without extras came first.
     */
    data class MeWePreview(val extras: Extras? = null)
}
