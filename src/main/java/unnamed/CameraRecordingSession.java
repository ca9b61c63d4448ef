/*
 * Session callback for recording that routes each of its hooks into the owning CameraController.
 * When the session is ready it is stored on the controller, a capture start calls the controller's
 * recording-capture method, and the surface it supplies is the controller's recording surface. The
 * base class receives the device, request builder, media recorder and ready callback.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.media.MediaRecorder;
import android.view.Surface;

import com.cyvovel.camera.hardware.ReadyCallback;

class CameraRecordingSession extends CameraSessionCallback {
    final CameraController controller;

    CameraRecordingSession(CameraController controller, CameraDevice device, CaptureRequest.Builder builder, MediaRecorder mediaRecorder, ReadyCallback readyCallback) {
        super(device, builder, mediaRecorder, readyCallback);
        this.controller = controller;
    }

    @Override
    public void onSessionReady(CameraCaptureSession session) {
        this.controller.captureSession = session;
    }

    @Override
    public void startCapture() {
        this.controller.startRecordingCapture();
    }

    @Override
    public Surface getPreviewSurface() {
        return this.controller.getRecordingSurface();
    }
}
