/*
 * Drives MultiTouchController with synthetic MotionEvents against a stub Transformable. The stub
 * holds one object at (100, 200) with scale 1 and angle 0 and records the last transform it
 * receives and how often selectObject was called. A gesture starts when the down event finds an
 * object. Later moves are turned into new offsets, scale and angle measured from the start of the
 * touch and passed to setPositionAndScale. The up event ends the gesture. The tests cover a
 * one-finger drag, a two-finger pinch, the end of a gesture, and a touch that finds no object.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Drag and pinch gestures turned into transforms of the touched object. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiTouchControllerTest {

    /** One object at (100, 200), scale 1, angle 0; records the last transform it was given. */
    private static class Canvas implements MultiTouchController.Transformable<String> {
        String object = "sticker";
        MultiTouchController.PositionAndScale last;
        boolean lastMultiTouch;
        int selections;

        @Override
        public String getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
            return object;
        }

        @Override
        public void getPositionAndScale(String obj, MultiTouchController.PositionAndScale out) {
            // Reports the object's starting state; the offsets, scale and angle asserted below are
            // measured from it.
            out.set(100f, 200f, true, 1f, false, 1f, 1f, true, 0f);
        }

        @Override
        public boolean setPositionAndScale(String obj, MultiTouchController.PositionAndScale newPosition, MultiTouchController.PointInfo touchPoint) {
            last = newPosition;
            // Kept so a test can tell a one-finger update from a two-finger one.
            lastMultiTouch = touchPoint.isMultiTouch();
            return true;
        }

        @Override
        public void selectObject(String obj, MultiTouchController.PointInfo touchPoint) {
            // Counts calls: the down and the up each make one, as
            // theGestureEndsWithAnEmptySelection checks.
            selections++;
        }
    }

    /**
     * Each point becomes a pointer whose id equals its index. Times, meta state and edge flags are
     * 0, and precision is 1.
     */
    private static MotionEvent event(int action, float[]... points) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        return MotionEvent.obtain(0L, 0L, action, points.length, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    private static float[] at(float x, float y) {
        return new float[]{x, y};
    }

    @Test
    public void aDragMovesTheObjectByTheFingerDistance() {
        Canvas canvas = new Canvas();
        MultiTouchController<String> controller = new MultiTouchController<>(canvas);

        assertTrue(controller.onTouchEvent(event(MotionEvent.ACTION_DOWN, at(10f, 10f))));
        assertTrue(controller.onTouchEvent(event(MotionEvent.ACTION_MOVE, at(30f, 50f))));

        // The finger moved by (20, 40), so the object moves from (100, 200) to (120, 240). Scale
        // stays 1 with a single finger.
        assertEquals(120f, canvas.last.getXOff(), 0.001f);
        assertEquals(240f, canvas.last.getYOff(), 0.001f);
        assertEquals(1f, canvas.last.getScale(), 0.001f);
        assertFalse(canvas.lastMultiTouch);
    }

    @Test
    public void aPinchScalesAndTurnsWithTheFingers() {
        Canvas canvas = new Canvas();
        MultiTouchController<String> controller = new MultiTouchController<>(canvas);

        controller.onTouchEvent(event(MotionEvent.ACTION_DOWN, at(0f, 0f)));
        // The action carries pointer index 1 above ACTION_POINTER_INDEX_SHIFT, which tells the
        // controller that the second pointer has gone down.
        controller.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), at(0f, 0f), at(100f, 0f)));
        // The second finger goes twice as far, a quarter turn round the first.
        controller.onTouchEvent(event(MotionEvent.ACTION_MOVE, at(0f, 0f), at(0f, 200f)));

        assertTrue(canvas.lastMultiTouch);
        // The fingers start 100 px apart along x and end 200 px apart along y. The distance
        // doubles, giving scale 2, and the line between them turns from angle 0 to pi/2.
        assertEquals(2f, canvas.last.getScale(), 0.001f);
        assertEquals((float) (Math.PI / 2), canvas.last.getAngle(), 0.001f);
    }

    @Test
    public void theGestureEndsWithAnEmptySelection() {
        Canvas canvas = new Canvas();
        MultiTouchController<String> controller = new MultiTouchController<>(canvas);

        controller.onTouchEvent(event(MotionEvent.ACTION_DOWN, at(10f, 10f)));
        controller.onTouchEvent(event(MotionEvent.ACTION_UP, at(10f, 10f)));

        // Selected at the start, cleared at the end.
        assertEquals(2, canvas.selections);
        // After the up event no gesture is active, so a move is not consumed.
        assertFalse(controller.onTouchEvent(event(MotionEvent.ACTION_MOVE, at(20f, 20f))));
    }

    @Test
    public void aTouchBesideEveryObjectIsIgnored() {
        Canvas canvas = new Canvas();
        canvas.object = null;
        MultiTouchController<String> controller = new MultiTouchController<>(canvas);

        // With no object under the finger the down is not consumed, and the later move never
        // reaches setPositionAndScale, so last stays null.
        assertFalse(controller.onTouchEvent(event(MotionEvent.ACTION_DOWN, at(10f, 10f))));
        assertFalse(controller.onTouchEvent(event(MotionEvent.ACTION_MOVE, at(30f, 30f))));
        assertNull(canvas.last);
    }
}
