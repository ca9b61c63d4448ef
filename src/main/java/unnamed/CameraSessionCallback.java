/*
 * Base session-state callback that connects a capture request builder to its output surfaces and
 * starts capture. Once the session is configured, the subclass first receives the session in
 * onSessionReady and then supplies the preview surface. That surface, plus the recorder's surface
 * when a recorder exists, is added as a target before startCapture runs. The finished flag lets
 * other code poll whether either configuration outcome has been handled.
 */
package unnamed;

import android.annotation.TargetApi;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.media.MediaRecorder;
import android.os.Build;
import android.view.Surface;

import com.cyvovel.camera.hardware.ReadyCallback;

/** Utility class when dealing with camera session creation. */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
abstract class CameraSessionCallback extends CameraCaptureSession.StateCallback {
    private CameraDevice cameraDevice;
    private MediaRecorder recorder;
    private CaptureRequest.Builder captureBuilder;
    private ReadyCallback errorHandler;
    /**
     * Volatile because the session callbacks write it and isFinished may read it on another
     * thread.
     */
    private volatile boolean finished;

    public CameraSessionCallback(CameraDevice cameraDevice, CaptureRequest.Builder captureBuilder,
                                 MediaRecorder recorder, ReadyCallback errorHandler) {
        this.cameraDevice = cameraDevice;
        this.captureBuilder = captureBuilder;
        this.recorder = recorder;
        this.errorHandler = errorHandler;
    }

    public abstract Surface getPreviewSurface();

    public abstract void onSessionReady(CameraCaptureSession session);

    public abstract void startCapture() throws CameraAccessException;

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        // A configuration failure only marks the callback finished and does not call errorHandler.
        finished = true;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        // The camera is already closed
        if (cameraDevice == null) {
            finished = true;
            return;
        }

        onSessionReady(session);

        // The preview surface is requested only after onSessionReady has run, and targets are
        // added before startCapture so a request built there includes them.
        Surface previewSurface = getPreviewSurface();
        captureBuilder.addTarget(previewSurface);
        if (recorder != null) {
            captureBuilder.addTarget(recorder.getSurface());
        }
        try {
            startCapture();
        } catch (CameraAccessException e) {
            // If starting capture fails with an access error, errorHandler is called and finished
            // is still set afterwards.
            errorHandler.onReady();
        }
        finished = true;
    }
}
