/*
 * Shows the incoming-call screen for a contact: schedule queues the job to run at once, and
 * onRunJob looks up the contact, fetches active calls and starts CallingActivity unless one is
 * already answered.
 */
package unnamed

import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.cyvovel.application.App
import com.cyvovel.component.calling.CallingActivity
import com.cyvovel.model.entity.call.CallIntentActions
import com.cyvovel.model.entity.call.CallType

class CallNotificationJob : Job() {
    override fun onRunJob(params: Job.Params): Job.Result {
        // schedule stores only userId, so such a job runs with an empty thread id and isVideo
        // false, which gives a VOICE call.
        val chatThreadId = params.extras.getString("chatThreadId", "")
        val isVideo = params.extras.getBoolean("isVideo", false)
        val userIdToCallTo = params.extras.getString("userId", "")
        val contact = ContactInvitationHelper.getContact(userIdToCallTo)
        // An unknown contact yields FAILURE; errors from the active-calls request are logged and
        // still yield SUCCESS.
        if (contact != null) {
            val callsApi = App.component.retrofit.create(CallsApi::class.java)
            try {
                val activeCalls = callsApi.getActiveCalls().blockingGet()
                // Example: with no active calls, or a first call whose pickedUpAt is 0, the screen
                // starts; a nonzero pickedUpAt skips it.
                if (activeCalls.activeCalls.isEmpty() || activeCalls.activeCalls[0].pickedUpAt == 0L) {
                    val callType = if (isVideo) CallType.VIDEO else CallType.VOICE
                    CallingActivity.start(context, CallIntentActions.INCOMING_CALL, contact, callType, chatThreadId)
                }
            } catch (e: Exception) {
                Logger.log(e)
            }

            return Job.Result.SUCCESS
        } else {
            return Job.Result.FAILURE
        }
    }

    companion object {
        private val TAG = CallNotificationJob::class.toString()

        fun getTag(): String {
            return TAG
        }

        fun schedule(userId: String) {
            val params = Extras()
            params.put("userId", userId)

            val builder = JobRequest.Builder(getTag())
            builder.setExtras(params)
            builder.startNow()
            builder.build().schedule()
        }
    }
}
