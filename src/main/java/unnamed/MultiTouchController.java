package unnamed;

import android.view.MotionEvent;

/**
 * Turns the touches on a view into drag (one finger) and pinch (two fingers: scale and rotation)
 * transforms of one object of a {@link Transformable}. At the first touch the object's position,
 * scale and angle are taken as the anchor; each move gives the anchor moved by the fingers' centre,
 * scaled by the change of the fingers' distance and turned by the change of their angle.
 */
public class MultiTouchController<T> {

    /** Below this finger distance (px) a pinch keeps its scale, so a jitter cannot blow it up. */
    private static final float MIN_PINCH_DIAMETER = 10f;

    /** The object source and target of the transforms. */
    public interface Transformable<T> {
        /** The object under the touch, or null to ignore the gesture. */
        T getDraggableObjectAtPoint(PointInfo touchPoint);

        /** Writes the object's current position, scale and angle (radians) into out. */
        void getPositionAndScale(T obj, PositionAndScale out);

        /** Applies a new transform; returns false to refuse it. */
        boolean setPositionAndScale(T obj, PositionAndScale newPosition, PointInfo touchPoint);

        /** The object that a gesture starts on; null when the gesture ends. */
        void selectObject(T obj, PointInfo touchPoint);
    }

    private final Transformable<T> target;
    private final PointInfo current = new PointInfo();
    private final PositionAndScale anchor = new PositionAndScale();
    private final PositionAndScale transform = new PositionAndScale();
    private T selected;
    private float startX;
    private float startY;
    private float startDiameter;
    private float startAngle;

    public MultiTouchController(Transformable<T> target) {
        this.target = target;
    }

    /** Feeds one touch event; true while a gesture on an object is in progress. */
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        current.read(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                selected = target.getDraggableObjectAtPoint(current);
                if (selected != null) {
                    target.selectObject(selected, current);
                    anchor();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The finger count changed: the remaining fingers start a new anchor.
                if (selected != null) {
                    anchor();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selected != null) {
                    move();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (selected != null) {
                    selected = null;
                    target.selectObject(null, current);
                }
                return true;
            default:
                break;
        }
        return selected != null;
    }

    private void anchor() {
        target.getPositionAndScale(selected, anchor);
        startX = current.x;
        startY = current.y;
        startDiameter = current.diameter;
        startAngle = current.angle;
    }

    private void move() {
        float scale = anchor.scale;
        float angle = anchor.angle;
        if (current.multiTouch && startDiameter >= MIN_PINCH_DIAMETER && current.diameter >= MIN_PINCH_DIAMETER) {
            if (anchor.updateScale) {
                scale = anchor.scale * current.diameter / startDiameter;
            }
            if (anchor.updateAngle) {
                angle = anchor.angle + current.angle - startAngle;
            }
        }
        // set() keeps scales non-zero, so the ratio is defined.
        float scaleX = anchor.scaleX * scale / anchor.scale;
        float scaleY = anchor.scaleY * scale / anchor.scale;
        transform.set(anchor.xOff + current.x - startX, anchor.yOff + current.y - startY,
                anchor.updateScale, scale, anchor.updateScaleXY, scaleX, scaleY, anchor.updateAngle, angle);
        target.setPositionAndScale(selected, transform, current);
    }

    /** The touch: the centre of the fingers down and, with two, their distance and angle. */
    public static class PointInfo {
        float x;
        float y;
        float diameter;
        float angle;
        boolean multiTouch;
        boolean down;

        void read(MotionEvent event) {
            int action = event.getActionMasked();
            int count = event.getPointerCount();
            // A lifting pointer no longer counts.
            int lifting = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
            int first = lifting == 0 ? 1 : 0;
            int second = -1;
            for (int i = first + 1; i < count && second < 0; i++) {
                if (i != lifting) {
                    second = i;
                }
            }
            down = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
            multiTouch = second >= 0;
            float x1 = event.getX(first);
            float y1 = event.getY(first);
            if (multiTouch) {
                float dx = event.getX(second) - x1;
                float dy = event.getY(second) - y1;
                x = x1 + dx / 2f;
                y = y1 + dy / 2f;
                diameter = (float) Math.hypot(dx, dy);
                angle = (float) Math.atan2(dy, dx);
            } else {
                x = x1;
                y = y1;
                diameter = 0f;
                angle = 0f;
            }
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        /** True while two or more fingers are down (a pinch). */
        public boolean isMultiTouch() {
            return multiTouch;
        }

        public boolean isDown() {
            return down;
        }
    }

    /** An object's transform: offset, scale (uniform and per axis) and angle in radians. */
    public static class PositionAndScale {
        float xOff;
        float yOff;
        float scale = 1f;
        float scaleX = 1f;
        float scaleY = 1f;
        float angle;
        boolean updateScale;
        boolean updateScaleXY;
        boolean updateAngle;

        public void set(float xOff, float yOff, boolean updateScale, float scale, boolean updateScaleXY,
                        float scaleX, float scaleY, boolean updateAngle, float angle) {
            this.xOff = xOff;
            this.yOff = yOff;
            this.updateScale = updateScale;
            this.scale = scale == 0f ? 1f : scale;
            this.updateScaleXY = updateScaleXY;
            this.scaleX = scaleX == 0f ? 1f : scaleX;
            this.scaleY = scaleY == 0f ? 1f : scaleY;
            this.updateAngle = updateAngle;
            this.angle = angle;
        }

        public float getXOff() {
            return xOff;
        }

        public float getYOff() {
            return yOff;
        }

        public float getScale() {
            return scale;
        }

        public float getAngle() {
            return angle;
        }
    }
}
