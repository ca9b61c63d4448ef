package unnamed;

/** Dragging moves the sticker under the finger. */
class DoodleMoveListener extends ScaleGestureTracker.SimpleGestureListener {
    private final DoodleController controller;

    DoodleMoveListener(DoodleController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onGestureUpdate(ScaleGestureTracker tracker) {
        DoodleController.dispatchDrag(controller, tracker.getFocusDelta());
        return true;
    }
}
