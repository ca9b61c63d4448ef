/*
 * Keeps a square drawable together with a Matrix that places it, and uses that one matrix for both
 * drawing and hit tests. Callers change the placement by editing the Matrix returned from
 * getMatrix, and draw and containsPoint read it at call time. rotation and padding are only stored
 * and returned.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.cyvovel.util.GeometryUtils;

/**
 * Holds a drawable with its transform, used for drawing and hit testing
 */
public class DrawableTransform {
    private final int rotation;
    private final Drawable drawable;
    private final Matrix matrix = new Matrix();
    private final int size;
    private final int padding;

    private final PointF topLeft = new PointF();
    private final PointF topRight = new PointF();
    private final PointF bottomRight = new PointF();
    private final PointF bottomLeft = new PointF();

    /**
     * Corner coordinates as x,y pairs in the order top-left, top-right, bottom-right, bottom-left
     * of the size-by-size square. mappedPoints receives them after transformation.
     */
    private final float[] mappedPoints = new float[10];
    private final float[] sourcePoints = new float[10];

    public DrawableTransform(Drawable drawable, int rotation, int padding, int size) {
        this.rotation = rotation;
        this.drawable = drawable;
        this.padding = padding;
        this.size = size;
        sourcePoints[0] = 0;
        sourcePoints[1] = 0;
        sourcePoints[2] = size;
        sourcePoints[3] = 0;
        sourcePoints[4] = size;
        sourcePoints[5] = size;
        sourcePoints[6] = 0;
        sourcePoints[7] = size;
        sourcePoints[8] = 0;
        sourcePoints[8] = 0;
    }

    public void draw(Canvas canvas) {
        // save and restore bracket the concat so the matrix does not carry over into later drawing
        // on the same canvas.
        canvas.save();

        canvas.concat(matrix);
        // Bounds are in local, untransformed units; the matrix does all scaling and placement.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);

        canvas.restore();
    }

    public int getHeight() {
        return size;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public int getRotation() {
        return rotation;
    }


    public int getWidth() {
        return size;
    }

    public int getPadding() {
        return padding;
    }

    /**
     * Maps the square's corners through the current matrix and splits the resulting quadrilateral
     * along the top-left to bottom-right diagonal into two triangles. The point counts as inside
     * if either triangle contains it, which covers the whole shape for any affine matrix.
     */
    public boolean containsPoint(PointF point) {
        matrix.mapPoints(mappedPoints, sourcePoints);

        topLeft.x = mappedPoints[0];
        topLeft.y = mappedPoints[1];
        topRight.x = mappedPoints[2];
        topRight.y = mappedPoints[3];
        bottomRight.x = mappedPoints[4];
        bottomRight.y = mappedPoints[5];
        bottomLeft.x = mappedPoints[6];
        bottomLeft.y = mappedPoints[7];
        return (GeometryUtils.isInsideTriangle(point, topLeft, topRight, bottomRight)
            || GeometryUtils.isInsideTriangle(point, topLeft, bottomLeft, bottomRight));
    }
}
