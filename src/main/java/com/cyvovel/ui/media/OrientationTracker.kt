/*
 * Turns raw sensor degrees into one of 0, 90, 180 or 270 and pushes it to the dialog only after a
 * clear change.
 */
package com.cyvovel.ui.media

import android.content.Context
import android.view.OrientationEventListener

class OrientationTracker internal constructor(
    private val host: RecordingDialog,
    context: Context
) : OrientationEventListener(context) {

    override fun onOrientationChanged(degrees: Int) {
        // OrientationEventListener reports -1 when the device is flat or its orientation is
        // unknown.
        if (degrees == -1) return

        var diff = Math.abs(degrees - host.rotation)
        diff = if (diff > 180) 360 - diff else diff // We need the minimum diff

        // The change must exceed 60 degrees. For example, with rotation 0, degrees 80 gives
        // (80+45)/90*90 = 90. With rotation 90, degrees 350 gives a difference of 100 and
        // (395/90*90)%360 = 0.
        if (diff > 60) {
            val newRotation = (degrees + 45) / 90 * 90 % 360
            if (newRotation != host.rotation) host.updateRotation(newRotation)
        }
    }
}
