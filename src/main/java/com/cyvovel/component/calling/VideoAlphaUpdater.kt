/*
 * Sets the video icon and label alpha from the activity's alphaFor(enabled), then updates the
 * dependent controls according to the call state.
 */
package com.cyvovel.component.calling

import android.widget.ImageView
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.call.CallingState

/**
 * Updates video alpha in UI
 */
internal class VideoAlphaUpdater(private val activity: CallingActivity, private val enabled: Boolean) : Runnable {
    override fun run() {
        val alpha = activity.alphaFor(enabled)
        activity.findViewById<ImageView>(ViewIds.ivVideo).alpha = alpha
        activity.findViewById<TextView>(ViewIds.tvVideo).alpha = alpha
        // In an active call only the hangup buttons are refreshed. While ringing or connecting,
        // the video setting is applied. In any other state the run stops after the alpha change.
        if (activity.presenter.callingState == CallingState.ACTIVE_CALL) {
            activity.updateHangupButtons()
        } else if (activity.presenter.callingState == CallingState.RINGING || activity.presenter.callingState == CallingState.CONNECTING) {
            activity.setVideoEnabled(enabled)
        }
    }

}
