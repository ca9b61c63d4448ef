package unnamed;

import android.view.ScaleGestureDetector;

/** Pinch zoom of the selected sticker (or the one under the finger). */
class DoodleScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private final DoodleController controller;

    DoodleScaleListener(DoodleController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        DoodleController.dispatchScale(controller, detector.getScaleFactor());
        return true;
    }
}
