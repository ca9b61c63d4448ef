package unnamed;

/** Two-finger rotation of the selected sticker (or the one under the finger). */
class DoodleRotationListener extends RotationGestureDetector.NoOpRotationListener {
    private final DoodleController controller;

    DoodleRotationListener(DoodleController controller) {
        this.controller = controller;
    }

    /**
     * The detector reports start minus current angle since the last accepted update; the sticker
     * turns the way the fingers do.
     */
    @Override
    public boolean onRotate(RotationGestureDetector detector) {
        DoodleController.dispatchRotate(controller, -detector.getRotation());
        return true;
    }
}
