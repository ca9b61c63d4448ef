/*
 * Runs as a job. It reads the call extras, looks up the caller among local contacts, asks the
 * calls API synchronously for active calls, and then launches CallingActivity for an incoming
 * voice or video call.
 */
package unnamed

import com.cyvovel.application.App
import com.cyvovel.component.calling.CallingActivity
import com.cyvovel.model.entity.Contact
import com.cyvovel.model.entity.call.ActiveCalls
import com.cyvovel.model.entity.call.CallIntentActions
import com.cyvovel.model.entity.call.CallType
import com.evernote.android.job.Job

/**
 * Job that opens the incoming call screen for the contact given in its extras
 */
class IncomingCallJob : Job() {
    /**
     * The job reports SUCCESS whenever the contact is found, even if the API call failed, and
     * FAILURE only when no local contact matches the userId.
     */
    override fun onRunJob(params: Job.Params): Job.Result = if (runJob(params)) Job.Result.SUCCESS else Job.Result.FAILURE

    private fun runJob(params: Job.Params): Boolean {
        // Missing extras default to an empty thread id, a voice call and an empty user id.
        val chatThreadId = params.extras.getString("chatThreadId", "")
        val isVideo = params.extras.getBoolean("isVideo", false)
        val localContact: Contact? = ContactInvitationHelper.getContact(params.extras.getString("userId", ""))
        if (localContact != null) {
            // A Retrofit CallsApi is created from the app component on each run.
            val apiService = (App.context as App)
                .component
                .retrofit
                .create(CallsApi::class.java)
            try {
                // blockingGet holds the job thread until the API responds; any error it raises
                // lands in the catch below.
                val activeCallsNetwork = apiService.getActiveCalls().blockingGet() as ActiveCalls
                // no call is started when the first active call was already picked up
                if (activeCallsNetwork.activeCalls.isEmpty() || activeCallsNetwork.activeCalls[0].pickedUpAt == 0L) {
                    val callType = if (isVideo) CallType.VIDEO else CallType.VOICE
                    CallingActivity.Companion.start(
                        context,
                        CallIntentActions.INCOMING_CALL,
                        localContact,
                        callType,
                        chatThreadId
                    )
                }
            } catch (e: Exception) {
                // Errors are only logged, and the job still returns true.
                Logger.logError(e)
            }
            return true
        }
        return false
    }

    companion object {
        /**
         * Built from the string form of the class reference, not from its simple name.
         */
        val TAG: String = IncomingCallJob::class.toString()
    }
}
