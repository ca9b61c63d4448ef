/*
 * A Camera2Capturer listener that only logs: camera switches and the first frame are logged as
 * messages, and errors go through logError, with nothing rethrown. CameraSwitcher attaches it only
 * on the Camera2 path.
 */
package com.cyvovel.component.calling

import com.twilio.video.Camera2Capturer
import unnamed.Logger

class CameraEventListener : Camera2Capturer.Listener {
    override fun onCameraSwitched(newCameraId: String) {
        Logger.log("onCameraSwitched: newCameraId = $newCameraId")
    }

    override fun onError(camera2CapturerException: Camera2Capturer.Exception) {
        Logger.logError(camera2CapturerException)
    }

    override fun onFirstFrameAvailable() {
        Logger.log("onFirstFrameAvailable")
    }
}
