package unnamed;

/**
 * Receives the camera's preview frames (NV21 bytes by default).
 */
public interface PreviewFrameCallback {
    void onPreviewFrame(byte[] data);
}
