/*
 * Switches the camera, then sets mirroring from the camera active before the switch. For example,
 * leaving the front camera turns mirroring off.
 */
package com.cyvovel.component.calling

import android.view.View
import com.cyvovel.ViewIds
import com.twilio.video.VideoView

internal class CameraMirrorClickListener(private val activity: CallingActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val front = activity.presenter.isFrontCamera()
        activity.presenter.switchCamera()
        val cameraView = activity.findViewById<VideoView>(ViewIds.cameraOverlay)
        cameraView.mirror = !front
    }
}
