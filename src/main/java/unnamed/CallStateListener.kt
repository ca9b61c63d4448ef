/*
 * Reacts to telephony state changes: idle (0) or ringing (1) runs SpeakerToggleRunnable2 after one
 * second, and off-hook (2) may hang up the presenter's call.
 */
package unnamed

import android.telephony.PhoneStateListener
import com.cyvovel.model.entity.call.CallingState

class CallStateListener internal constructor(internal val callManager: CallPresenter) : PhoneStateListener() {
    override fun onCallStateChanged(state: Int, incomingNumber: String?) {
        // Any state other than 0, 1 or 2 does nothing.
        if (state != 0 && state != 1) {
            // Off-hook hangs up only when this app's call is neither incoming nor idle.
            if (state == 2 && CallPresenter.getCallingStateOf(callManager) !== CallingState.INCOMING_CALL && CallPresenter.getCallingStateOf(callManager) !== CallingState.IDLE) {
                callManager.hangUp()
            }
        } else {
            Tasks.runDelayed(SpeakerToggleRunnable2(this), 1000L)
        }
    }
}
