/*
 * Moves the camera overlay view to each position the draggable overlay reports, and ignores
 * viewport resets.
 */
package com.cyvovel.component.calling

import android.graphics.Point
import com.cyvovel.ViewIds
import com.twilio.video.VideoView

class CameraOverlayPositionListener internal constructor(private val owner: CameraOverlayPositioner) : ViewportListener {

    override fun onViewportChanged(position: Point) {
        with(owner) {
            // Sets the view's absolute x and y, which is its left and top plus translation.
            activity.findViewById<VideoView>(ViewIds.cameraOverlay).x = position.x.toFloat()
            activity.findViewById<VideoView>(ViewIds.cameraOverlay).y = position.y.toFloat()
        }
    }

    /**
     * A reset is reported on a short tap, and it does nothing here.
     */
    override fun onViewportReset() {
    }
}
