package unnamed;

import android.app.Activity;

import java.io.File;

/**
 * A CameraCallback that ignores every event, for callers that override only a few. Camera
 * errors and failed previews go to failUnsupported, which throws unless overridden.
 */
public class NoOpCameraCallback implements CameraCallback {

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public void onRecordingStarted() {
    }

    @Override
    public void onCameraOpened() {
    }

    @Override
    public void onPreviewStarted() {
    }

    @Override
    public void onPreviewSizeChanged(int width, int height) {
    }

    @Override
    public void onCameraSwitched(boolean isFrontCamera) {
    }

    @Override
    public void onCameraClosed() {
    }

    @Override
    public void onCameraError() {
        failUnsupported();
    }

    @Override
    public void onError(Exception exception) {
        failUnsupported();
    }

    @Override
    public boolean onPictureTaken(byte[] data) {
        // Always reports the picture as not handled, so the preview restarts.
        return false;
    }

    @Override
    public File outputFile() {
        return null;
    }

    @Override
    public void onStartRecording() {
    }

    @Override
    public void onCaptured(String filePath) {
    }

    @Override
    public void onStopped(boolean useCompression) {
    }

    /** Called for every failure; throws IllegalStateException unless a subclass handles it. */
    public void failUnsupported() {
        throw new IllegalStateException("camera failure not handled");
    }
}
