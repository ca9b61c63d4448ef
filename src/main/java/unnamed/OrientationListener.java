/*
 * Receives device orientation changes, in degrees or the platform's unknown value, and passes each
 * one to the owning CameraController.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

class OrientationListener extends OrientationEventListener {
    final CameraController owner;

    OrientationListener(CameraController cameraController, Context context) {
        super(context);
        this.owner = cameraController;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        CameraController.access$3000(this.owner, orientation);
    }
}
