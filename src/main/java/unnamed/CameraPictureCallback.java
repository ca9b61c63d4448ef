/*
 * Forwards each captured picture's bytes to the owning controller's postviewListener, read at
 * callback time; when it is null the picture is dropped.
 */
package unnamed;

import android.hardware.Camera;

class CameraPictureCallback implements Camera.PictureCallback {

    final LegacyCameraController owner;

    CameraPictureCallback(LegacyCameraController owner) {
        this.owner = owner;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        if (owner.postviewListener != null) {
            owner.postviewListener.onPictureTaken(data);
        }
    }
}
