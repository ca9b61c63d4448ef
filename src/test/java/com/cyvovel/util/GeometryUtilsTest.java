/*
 * Checks triangle hit testing and a percentage helper under Robolectric, because PointF is an
 * Android class. Each test builds corners with the p helper and asserts which points
 * isInsideTriangle accepts. The tests also show that corner order does not change the answer, and
 * that a rectangle can be hit-tested as two triangles that share a diagonal.
 */
package com.cyvovel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeometryUtilsTest {

    /**
     * Shorthand for the PointF corners and probe points used in every test.
     */
    private static PointF p(float x, float y) {
        return new PointF(x, y);
    }

    @Test
    public void pointsInsideAndOutsideATriangle() {
        PointF a = p(0, 0), b = p(10, 0), c = p(0, 10);
        assertTrue(GeometryUtils.isInsideTriangle(p(1, 1), a, b, c));
        // The hypotenuse of this triangle is x + y = 10, so (4, 4) with a sum of 8 is inside and
        // (6, 6) with a sum of 12 is outside.
        assertTrue(GeometryUtils.isInsideTriangle(p(4, 4), a, b, c));
        assertFalse(GeometryUtils.isInsideTriangle(p(6, 6), a, b, c));
        assertFalse(GeometryUtils.isInsideTriangle(p(-1, 1), a, b, c));
        // This point lies just below the edge from a to b, so even a small negative y falls
        // outside.
        assertFalse(GeometryUtils.isInsideTriangle(p(5, -0.5f), a, b, c));
    }

    @Test
    public void theWindingDoesNotMatter() {
        PointF a = p(0, 0), b = p(10, 0), c = p(0, 10);
        // Passing c, b, a reverses the winding; (2, 3) has a sum of 5 and still counts, while (9,
        // 9) has a sum of 18 and is still rejected.
        assertTrue(GeometryUtils.isInsideTriangle(p(2, 3), c, b, a));
        assertFalse(GeometryUtils.isInsideTriangle(p(9, 9), c, b, a));
    }

    @Test
    public void aRectangleIsTwoTriangles() {
        // How DrawableTransform hit-tests a (possibly rotated) item: two triangles over its corners.
        PointF topLeft = p(0, 0), topRight = p(20, 0), bottomRight = p(20, 10), bottomLeft = p(0, 10);
        // The diagonal runs from (0, 0) to (20, 10), so y = x / 2: (1, 9) lies in the lower-left
        // triangle, (19, 1) in the upper-right one, and (10, 5) lies on the shared edge, which
        // must count as inside.
        for (PointF inside : new PointF[] {p(1, 9), p(19, 1), p(10, 5)}) {
            assertTrue(GeometryUtils.isInsideTriangle(inside, topLeft, topRight, bottomRight)
                    || GeometryUtils.isInsideTriangle(inside, topLeft, bottomLeft, bottomRight));
        }
        // x = 21 is past the right side at x = 20, so neither triangle may claim it.
        PointF outside = p(21, 5);
        assertFalse(GeometryUtils.isInsideTriangle(outside, topLeft, topRight, bottomRight)
                || GeometryUtils.isInsideTriangle(outside, topLeft, bottomLeft, bottomRight));
    }

    @Test
    public void percentOf() {
        // 15 percent of 200 is 200 * 15 / 100 = 30; the float result is compared within 0.0001.
        assertEquals(30f, GeometryUtils.percentOf(200, 15), 0.0001f);
    }
}
