/*
 * Places the local camera preview in the bottom-right corner of the display and attaches it to the
 * activity's draggable overlay. The preview uses the portrait or rotated camera size depending on
 * the screen orientation.
 */
package com.cyvovel.component.calling

import android.graphics.Point
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.twilio.video.VideoView
import unnamed.ScreenUtils

/**
 * Camera overlay postioner
 */
internal class CameraOverlayPositioner(internal val activity: CallingActivity) : Runnable {
    override fun run() {
        val position = Point()
        val cameraSize = if (ScreenUtils.isPortrait()) {
            activity.draggableOverlay.cameraSize
        } else {
            activity.draggableOverlay.cameraSizeRotated
        }
        // The right edge minus the camera width minus the margin: a 1080 display, a 300 camera and
        // a 20 margin give x = 760.
        position.x = activity.displayWidth - cameraSize.x - activity.draggableOverlay.margin
        // The bottom is raised by the call bar height with no margin, so the preview sits just
        // above the bar.
        position.y = activity.displayHeight - cameraSize.y - activity.findViewById<LinearLayout>(ViewIds.callBar)
                .height
        activity.draggableOverlay.attach(activity.findViewById<VideoView>(ViewIds.cameraOverlay), cameraSize, CameraOverlayPositionListener(this), position)
    }

}
