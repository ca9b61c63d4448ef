package unnamed

import com.evernote.android.job.Job
import com.evernote.android.job.JobManager

/**
 * Sends one queued chat message. The extras carry chatMessageId, chatThreadId, the text and any
 * attachment; itemFilter (regular or secret sender, picked by the tag) does the sending and says
 * whether the message leaves the queue. Otherwise the job runs again later.
 */
class ChatJobs : Job() {

    lateinit var itemFilter: ItemFilter

    override fun onRunJob(params: Job.Params): Job.Result =
            if (itemFilter.send(params.extras, false)) Job.Result.SUCCESS else Job.Result.RESCHEDULE

    /** Tags of send jobs: one per local message, marked for secret threads. */
    object SeenJobCreator {
        @JvmStatic
        fun createTag(localMessageId: String, secret: Boolean): String =
                tag + localMessageId + if (secret) "SECRETCHATTAG" else ""

        /** Whether a message is still waiting to be sent. */
        @JvmStatic
        fun isActive(): Boolean = JobManager.instance().allJobRequests.any { it.tag.startsWith(tag) }
    }

    companion object {
        const val tag = "ChatSendJob:"
    }
}
