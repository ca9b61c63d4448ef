/*
 * Moves the floating avatar window that CallingService shows through its WindowManager to each
 * position a viewport reports. It reopens CallingActivity when the viewport resets.
 */
package com.cyvovel.component.calling

import android.graphics.Point
import com.cyvovel.model.entity.call.CallIntentActions

/**
 * Overlay position listener for Calling overlay service
 */
class CallServiceOverlayListener internal constructor(private val service: CallingService) : ViewportListener {

    override fun onViewportChanged(position: Point) {
        // A null window token means the avatar view is not attached, so the position update is
        // skipped.
        if (service.avatarView.windowToken != null) {
            if (service.avatarLayoutParams != null) {
                service.avatarLayoutParams!!.x = position.x
            }
            if (service.avatarLayoutParams != null) {
                service.avatarLayoutParams!!.y = position.y
            }
            service.windowManager.updateViewLayout(service.avatarView, service.avatarLayoutParams)
        }
    }

    override fun onViewportReset() {
        CallingActivity.start(service, CallIntentActions.BACK_FROM_SERVICE)
    }

}
