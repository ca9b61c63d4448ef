/*
 * On each MoveGestureTracker update, passes the tracker's focus delta to
 * DoodleController.dispatchDrag, keeping only the controller it forwards to.
 */
package unnamed;

/** Dragging moves the sticker under the finger. */
class DoodleMoveListener extends MoveGestureTracker.SimpleGestureListener {
    private final DoodleController controller;

    DoodleMoveListener(DoodleController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onGestureUpdate(MoveGestureTracker tracker) {
        DoodleController.dispatchDrag(controller, tracker.getFocusDelta());
        return true;
    }
}
