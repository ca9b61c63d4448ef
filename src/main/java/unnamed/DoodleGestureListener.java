/*
 * Forwards each single tap from a GestureDetector to DoodleController.dispatchTap, keeping no
 * state besides the controller it forwards to.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** A tap selects, deselects or forwards to the selected sticker. */
class DoodleGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final DoodleController controller;

    DoodleGestureListener(DoodleController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Every down event is consumed, so the detector goes on to report the tap that follows.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        DoodleController.dispatchTap(controller, e);
        return true;
    }
}
