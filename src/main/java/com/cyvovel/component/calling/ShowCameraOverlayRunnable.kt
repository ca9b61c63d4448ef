/*
 * Makes the camera overlay visible. As a Runnable, it can be posted or delayed instead of run
 * inline.
 */
package com.cyvovel.component.calling

import android.view.View
import com.cyvovel.ViewIds
import com.twilio.video.VideoView

internal class ShowCameraOverlayRunnable(private val activity: CallingActivity) : Runnable {
    override fun run() {
        activity.findViewById<VideoView>(ViewIds.cameraOverlay).visibility = View.VISIBLE
    }
}
