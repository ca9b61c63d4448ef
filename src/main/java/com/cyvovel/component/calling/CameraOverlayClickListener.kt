/*
 * A tap on the camera overlay turns video off by hiding the overlay and clearing the VIDEO option
 * on the presenter.
 */
package com.cyvovel.component.calling

import android.view.View
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.call.CallControlOption
import com.twilio.video.VideoView

internal class CameraOverlayClickListener(private val activity: CallingActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // If VIDEO is already off, the tap does nothing, and this listener never turns video back
        // on.
        if (activity.presenter.isControlOptionEnabled(CallControlOption.VIDEO)) {
            val cameraOverlay = activity.findViewById<View>(ViewIds.cameraOverlay) as VideoView
            cameraOverlay.visibility = View.GONE
            activity.presenter.setControlOption(CallControlOption.VIDEO, false)
        }
    }
}
