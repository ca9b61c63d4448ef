package unnamed;

import android.hardware.Camera;

/**
 * Forwards the raw image bytes (null on most devices) to the owner's picture listener.
 */
class RawPictureCallback implements Camera.PictureCallback {

    final LegacyCameraController owner;

    RawPictureCallback(LegacyCameraController owner) {
        this.owner = owner;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        if (owner.pictureListener != null) {
            owner.pictureListener.onPictureTaken(data);
        }
    }
}
