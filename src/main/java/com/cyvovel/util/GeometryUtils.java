package com.cyvovel.util;

import android.graphics.PointF;

public class GeometryUtils {

    /**
     * Whether point lies in the triangle (vertex1, vertex2, vertex3), in either winding: inside
     * when the three orientation signs agree. A cross product of exactly 0 counts as
     * non-negative. The point comes first (DrawableTransform and TransformableItem pass it so).
     */
    public static boolean isInsideTriangle(PointF point, PointF vertex1, PointF vertex2, PointF vertex3) {
        final boolean b1 = crossProductOf(point, vertex1, vertex2) < 0.0f;
        final boolean b2 = crossProductOf(point, vertex2, vertex3) < 0.0f;
        final boolean b3 = crossProductOf(point, vertex3, vertex1) < 0.0f;

        return b1 == b2 && b2 == b3;
    }

    private static float crossProductOf(PointF point1, PointF point2, PointF point3) {
        return crossProduct(point1.x, point1.y, point2.x, point2.y, point3.x, point3.y);
    }

    private static float crossProduct(float x1, float y1, float x2, float y2, float x3, float y3) {
        // Twice the signed area of the triangle. The sign gives its orientation.
        return (x1 - x3) * (y2 - y3) - (x2 - x3) * (y1 - y3);
    }

    public static float percentOf(float value, float percent) {
        // For example, percentOf(200, 15) returns 30.
        return (percent / 100) * value;
    }
}
