package com.cyvovel.component.calling

import android.graphics.Point
import unnamed.ScreenUtils

/**
 * Resets the overlay and passes the current content size to the draggable overlay
 */
internal class CallLayoutUpdater(private val activity: CallingActivity) : Runnable {
    override fun run() {
        // The position is reset before the new content size is passed, so the overlay is re-fitted
        // from its default place.
        activity.updateCameraOverlaySize()
        activity.draggableOverlay.onScreenSizeChanged(
                if (ScreenUtils.isPortrait()) activity.draggableOverlay.cameraSize else activity.draggableOverlay.cameraSizeRotated,
                Point(activity.contentView.width, activity.contentView.height)
        )
        activity.refreshRemoteVideo()
    }
}
