package unnamed

import com.cyvovel.model.entity.call.CallControlOption
import com.cyvovel.model.entity.call.CallType

internal class SpeakerToggleRunnable(private val callPresenter: CallPresenter, private val isSpeakerOn: Boolean) : Runnable {
    override fun run() {
        val callView = callPresenter.callView
        // True only when a call view exists with no headset plugged, and the call is video or
        // isSpeakerOn was passed.
        val enableSpeaker = callView != null && !callView.isHeadsetPlugged() && (callPresenter.currentCall?.second == CallType.VIDEO || isSpeakerOn)

        callPresenter.setControlOption(CallControlOption.SPEAKER, enableSpeaker)
    }

}
