package com.cyvovel.component.calling

import com.cyvovel.model.entity.call.CallControlOption
import com.cyvovel.model.entity.call.CallingState

internal class FullScreenSwitchRunnable(private val activity: CallingActivity) : Runnable {

    /**
     * Needs an active call with remote video enabled or the VIDEO option on. FULL_SCREEN is set
     * before entering full screen.
     */
    override fun run() {
        if (activity.showProgress3().callingState == CallingState.ACTIVE_CALL) {
            if (activity.showProgress3().remoteVideoTrack?.isEnabled == true ||
                activity.showProgress3().isControlOptionEnabled(CallControlOption.VIDEO)) {
                activity.showProgress3().setControlOption(CallControlOption.FULL_SCREEN, true)
                activity.enterFullScreen()
            }
        }
    }
}
