/*
 * Forwards the camera's auto-focus result, reduced to its success flag, to the owning controller's
 * focusCallback, and does nothing when no callback is set.
 */
package unnamed;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback {
    final LegacyCameraController owner;
    AutoFocusListener(LegacyCameraController owner) {
        this.owner = owner;
    }
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (owner.focusCallback != null) {
            owner.focusCallback.onAutoFocus(success);
        }
    }
}
