/*
 * Sets the call manager's speaker option, passing the enabled state it reports for that same
 * option.
 */
package unnamed

import com.cyvovel.model.entity.call.CallControlOption

class SpeakerToggleRunnable2(private val host: CallStateListener) : Runnable {
    override fun run() {
        host.callManager.setControlOption(CallControlOption.SPEAKER, host.callManager.isControlOptionEnabled(CallControlOption.SPEAKER))
    }
}
