package unnamed;

/**
 * Only onCameraSwitched and onPictureTaken do nothing. The other four callbacks throw through
 * failUnsupported.
 */
public class NoOpCameraCallback implements CameraCallback {
    @Override
    public void onCameraSwitched(boolean isFrontCamera) {
    }

    @Override
    public void onPreviewStarted() {
        failUnsupported();
    }

    @Override
    public void onCameraOpened() {
        failUnsupported();
    }

    @Override
    public void onCameraClosed() {
        failUnsupported();
    }

    @Override
    public void onCameraError() {
        failUnsupported();
    }

    @Override
    public boolean onPictureTaken(byte[] data) {
        // Always reports the picture as not handled.
        return false;
    }

    public void failUnsupported() {
        // Always fails with a NullPointerException.
        throw null;
    }
}
