/*
 * Switches an active call to full screen when there is video from either side: an enabled remote
 * track or the local VIDEO option.
 */
package com.cyvovel.component.calling

import com.cyvovel.model.entity.call.CallControlOption
import com.cyvovel.model.entity.call.CallingState

internal class FullScreenSwitchRunnable(private val activity: CallingActivity) : Runnable {

    override fun run() {
        if (activity.presenter.callingState == CallingState.ACTIVE_CALL) {
            if (activity.presenter.remoteVideoTrack?.isEnabled == true ||
                activity.presenter.isControlOptionEnabled(CallControlOption.VIDEO)) {
                // The option is stored before the activity changes its layout.
                activity.presenter.setControlOption(CallControlOption.FULL_SCREEN, true)
                activity.setFullScreen(true)
            }
        }
    }
}
