/*
 * Keeps the floating camera window of CallingService at each position a viewport reports. When the
 * viewport resets, it returns to CallingActivity with BACK_FROM_SERVICE.
 */
package com.cyvovel.component.calling

import android.graphics.Point
import com.cyvovel.model.entity.call.CallIntentActions

/**
 * Window position listener for Calling overlay service
 */
class CallServiceWindowListener internal constructor(private val service: CallingService) : ViewportListener {

    override fun onViewportChanged(position: Point) {
        // The update is skipped while cameraView has no window token, because updateViewLayout
        // needs an attached view.
        if (service.cameraView.windowToken != null) {
            if (service.cameraLayoutParams != null) {
                service.cameraLayoutParams!!.x = position.x
            }
            if (service.cameraLayoutParams != null) {
                service.cameraLayoutParams!!.y = position.y
            }
            service.windowManager.updateViewLayout(service.cameraView, service.cameraLayoutParams)
        }
    }

    override fun onViewportReset() {
        CallingActivity.start(service, CallIntentActions.BACK_FROM_SERVICE)
    }

}
