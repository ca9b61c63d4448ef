package unnamed;

import android.app.Activity;

import java.io.File;

/**
 * What a camera popup (preview plus short video recording) hears from its CameraController. All
 * calls arrive on the main thread. NoOpCameraCallback implements every method.
 */
public interface CameraCallback {

    /** The activity the camera works for; null once the popup has no activity. */
    Activity getActivity();

    /** The camera is open and the preview runs, so getCamera() can be handed to a recorder. */
    void onRecordingStarted();

    /** The controller opened the camera (before the preview runs). */
    void onCameraOpened();

    /** The preview's first frame is on its way. */
    void onPreviewStarted();

    /** The preview size the camera picked, in camera orientation (width is the long side). */
    void onPreviewSizeChanged(int width, int height);

    /** switchCamera() finished; isFrontCamera tells which camera is open now. */
    void onCameraSwitched(boolean isFrontCamera);

    /** pause() or release() closed the camera. */
    void onCameraClosed();

    /** The camera could not be opened or failed while open. */
    void onCameraError();

    /** Starting the preview threw; the popup should give up. */
    void onError(Exception exception);

    /** Receives a JPEG taken by takePicture(); returning false restarts the preview. */
    boolean onPictureTaken(byte[] data);

    /** The file the next video is written to. */
    File outputFile();

    /** The video recorder started writing outputFile(). */
    void onStartRecording();

    /** The video was written to filePath; an empty filePath means nothing was recorded. */
    void onCaptured(String filePath);

    /**
     * stopRecording() was called while nothing was recording. useCompression is true when the
     * popup can close quietly, false when the stop means the capture failed.
     */
    void onStopped(boolean useCompression);
}
