/*
 * Toggles the FULL_SCREEN option and the activity's full-screen mode, only while the local video
 * track is enabled.
 */
package com.cyvovel.component.calling

import android.view.View
import com.cyvovel.model.entity.call.CallControlOption
import unnamed.Tasks

internal class FullScreenClickListener(private val activity: CallingActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.presenter.getLocalVideoTrack()?.isEnabled() == true) {
            val enable = !activity.presenter.isControlOptionEnabled(CallControlOption.FULL_SCREEN)

            activity.presenter.setControlOption(CallControlOption.FULL_SCREEN, enable)
            activity.setFullScreen(enable)

            // Leaving full screen restarts the 5000 ms timeout. The runnable is removed before
            // posting so only one copy is ever pending.
            if (!enable) {
                Tasks.remove(activity.timeoutRunnable)
                Tasks.postDelayed(activity.timeoutRunnable, 5000)
            } else {
                Tasks.remove(activity.timeoutRunnable)
            }
        }
    }
}
