package unnamed;

import android.app.Activity;

import java.io.File;

/**
 * What a full-screen camera screen hears from its CameraController. All calls arrive on the main
 * thread.
 */
public interface CameraListener {

    /** The activity the camera works for; it must stay the same while the controller lives. */
    Activity getActivity();

    /** The camera is open and its preview runs; getCamera() is set from here on. */
    void onCameraOpened();

    /** The camera could not be opened or failed while open. */
    void onCameraError();

    /** Starting the preview or reconnecting after a recording threw. */
    void onCameraException(Exception exception);

    /** After pause(): the camera is closed and can be opened again by startPreview(). */
    void onCameraClosed();

    /** After release(): the controller gave the camera up for good. */
    void onCameraReleased();

    /**
     * The camera was lost while in use, e.g. taken by another app or evicted by the system.
     * isInitialCameraRelease is true when it happened before the preview first ran.
     */
    void onCameraDisconnected(boolean isInitialCameraRelease);

    /**
     * Receives a JPEG taken by takePicture(). Returning true means the listener keeps the frame
     * and restarts the preview itself; false makes the controller restart it at once.
     */
    boolean onPictureTaken(byte[] data);

    /** True while a picture is being taken, false once the camera can take the next one. */
    void onCaptureLockChanged(boolean isLock);

    /** A picture or video could not be captured. */
    void onCaptureFailed();

    /** The file the next video is written to. */
    File getOutputFile();

    /** The video recorder started writing getOutputFile(). */
    void onRecordingStarted();

    /** The video was written completely to videoPath. */
    void onVideoSaved(String videoPath);

    /** The user touched the preview at (x, y), in preview coordinates; focusing starts there. */
    void onFocusTapped(int x, int y);

    /** Focusing after a tap ended. */
    void onFocusEnded(boolean success);
}
