package unnamed

import com.cyvovel.model.entity.call.CallControlOption

class SpeakerToggleRunnable2(private val host: CallStateListener) : Runnable {
    override fun run() {
        // Reapplies the speaker state as currently read; the state is not inverted here.
        host.callManager.applyOptionState(CallControlOption.SPEAKER, host.callManager.getOptionState(CallControlOption.SPEAKER))
    }
}
