/*
 * Holds one camera capturer and switches it between the front and back cameras. The constructor
 * builds a Camera2Capturer when Camera2 is supported and a CameraCapturer otherwise, so exactly
 * one capturer field is non-null and each method branches on hasCamera1Capturer. The Camera2 path
 * switches by camera ID, and the two pairs map between IDs and CameraSource values.
 */
package com.cyvovel.component.calling

import android.content.Context
import com.twilio.video.Camera2Capturer
import com.twilio.video.CameraCapturer
import com.twilio.video.CameraCapturer.CameraSource
import com.twilio.video.VideoCapturer
import tvi.webrtc.Camera2Enumerator

class CameraSwitcher {

    private val cameraListener = CameraEventListener()
    private var camera1Capturer: CameraCapturer? = null
    private var camera2Capturer: Camera2Capturer? = null
    /**
     * Set only on the Camera2 path and stays null if no camera of that facing is found, in which
     * case later !! uses throw.
     */
    private var frontCameraPair: Pair<CameraSource, String>? = null
    private var backCameraPair: Pair<CameraSource, String>? = null

    constructor(context: Context, cameraSource: CameraSource){
        if (Camera2Capturer.isSupported(context)) {
            // Must run before getCameraIdForSource, which reads both pairs.
            initCameraIds(context)
            camera2Capturer = Camera2Capturer(context, getCameraIdForSource(cameraSource), cameraListener)
        } else {
            camera1Capturer = CameraCapturer(context, cameraSource)
        }
    }

    private fun hasCamera1Capturer() = camera1Capturer != null

    fun getCameraSource(): CameraSource {
        if (hasCamera1Capturer()) {
            return camera1Capturer!!.cameraSource
        } else return getCameraSourceForId(camera2Capturer!!.cameraId)
    }

    fun getCapturer(): VideoCapturer {
        if (hasCamera1Capturer()) {
            return camera1Capturer!!
        } else return camera2Capturer!!
    }

    fun switchCamera() {
        if (hasCamera1Capturer()) {
            camera1Capturer!!.switchCamera()
        } else {
            // If the current ID is the front camera's ID, switch to the back ID; any other ID
            // switches to the front ID.
            if (getCameraSourceForId(camera2Capturer!!.cameraId) == CameraSource.FRONT_CAMERA) {
                camera2Capturer!!.switchCamera(backCameraPair!!.second)
            } else {
                camera2Capturer!!.switchCamera(frontCameraPair!!.second)
            }
        }
    }

    private fun initCameraIds(context: Context) {
        val cameraEnumerator = Camera2Enumerator(context)
        // When several cameras share a facing, the last one enumerated wins.
        for (cameraId in cameraEnumerator.deviceNames) {
            if (cameraEnumerator.isFrontFacing(cameraId)) {
                frontCameraPair = CameraSource.FRONT_CAMERA to cameraId
            }
            if (cameraEnumerator.isBackFacing(cameraId)) {
                backCameraPair = CameraSource.BACK_CAMERA to cameraId
            }
        }
    }

    private fun getCameraIdForSource(source: CameraSource): String {
        // frontCameraPair is read on every call, even for BACK_CAMERA, and any source other than
        // the front one gives the back ID.
        return if (frontCameraPair!!.first == source) frontCameraPair!!.second else backCameraPair!!.second
    }

    private fun getCameraSourceForId(cameraId: String): CameraSource {
        // Any ID other than the front camera's, such as an external camera, is reported as
        // BACK_CAMERA.
        return if (frontCameraPair!!.second == cameraId) frontCameraPair!!.first else backCameraPair!!.first
    }
}
