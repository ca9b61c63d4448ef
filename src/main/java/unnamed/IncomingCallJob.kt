package unnamed

import com.cyvovel.application.App
import com.cyvovel.component.calling.CallingActivity
import com.cyvovel.model.entity.Contact
import com.cyvovel.model.entity.call.ActiveCalls
import com.cyvovel.model.entity.call.CallIntentActions
import com.cyvovel.model.entity.call.CallType

/**
 * Job that opens the incoming call screen for the contact given in its extras
 */
class IncomingCallJob : BaseJob() {
    override fun runJob(params: com.evernote.android.job.c.a): Boolean {
        // Missing extras fall back to an empty thread id and a voice call.
        val chatThreadId = params.a().a("chatThreadId", "")
        val isVideo = params.a().a("isVideo", false)
        val localContact: Contact? = ContactRepository.getContact(params.a().a("userId", ""))
        // An unknown or missing userId yields false, marking the job as failed.
        if (localContact != null) {
            val apiService = (App.Companion.getAppContext() as App)
                .component
                .getApiFactory()
                .create(CallsApi::class.java)
            try {
                // Blocks the job thread on the network; any failure is logged, not rethrown.
                val activeCallsNetwork = apiService.getActiveCalls().blockingGet() as ActiveCalls
                // no call is started when the first active call was already picked up
                if (activeCallsNetwork.activeCalls.isEmpty() || activeCallsNetwork.activeCalls[0].pickedUpAt == 0L) {
                    val callType = if (isVideo) CallType.VIDEO else CallType.VOICE
                    CallingActivity.Companion.start(
                        b(),
                        CallIntentActions.INCOMING_CALL,
                        localContact,
                        callType,
                        chatThreadId
                    )
                }
            } catch (e: Exception) {
                Logger.logError(e)
            }
            // True whenever the contact exists, even if the active-call check failed or no screen
            // opened.
            return true
        }
        return false
    }

    companion object {
        val TAG: String = IncomingCallJob::class.toString()
    }
}
