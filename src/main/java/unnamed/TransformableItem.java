/*
 * Abstract base for a drawable item placed by a parent ViewTransform. The parent holds the
 * translation as fractions of width and height, plus zoom, rotation and an isEnabled flag that
 * mirrors the item. updateMatrix rebuilds transform from that state before each draw and hit test;
 * subclasses supply the content size and drawContent. When drawBounds is set, draw also positions
 * each child DrawableTransform along the mapped edge and draws it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import com.cyvovel.util.GeometryUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class TransformableItem {
    /**
     * Rebuilt from scratch on every updateMatrix call, so changes made to it elsewhere do not
     * survive.
     */
    protected final Matrix transform = new Matrix();
    protected List<DrawableTransform> items = new ArrayList<>();
    /**
     * Android's mapPoints takes (destination, source), so calls in this class write transformed
     * mappedPoints into points. Only the first eight values are read here, as four corners.
     */
    protected final float[] points = new float[10];
    protected final float[] mappedPoints = new float[10];

    /**
     * These corners are reused on every hitTest to avoid allocating new points.
     */
    private final PointF cornerOne = new PointF();
    private final PointF cornerTwo = new PointF();
    private final PointF cornerThree = new PointF();
    private final PointF cornerFour = new PointF();

    protected final ViewTransform parent;
    private final DoodleListener scene;
    public int width;
    public int height;
    private boolean drawBounds;

    public TransformableItem(ViewTransform parent, DoodleListener scene, int width, int height) {
        this.parent = parent;
        this.scene = scene;
        this.width = width;
        this.height = height;
    }

    public void setDrawBounds(boolean isDrawBounds) {
        this.drawBounds = isDrawBounds;
    }

    public float getLeft() {
        // Gives the same value as getCenter().x: the translated origin plus half the content
        // width.
        return parent.getTranslateX() * width + getContentWidth() * 0.5f;
    }

    public float getTop() {
        return parent.getTranslateY() * height + getContentHeight() * 0.5f;
    }

    public float getScaleX() {
        PointF center = getCenter();
        // Because center.x already includes translateX * width, the result reduces to 0.5 -
        // contentWidth / (2 * width), independent of translation; for example, width 1000 and
        // content width 200 give 0.4.
        return parent.getTranslateX() + (width * 0.5f - center.x) * 1f / width;
    }

    public float getScaleY() {
        PointF center = getCenter();
        return parent.getTranslateY() + (height * 0.5f - center.y) * 1f / height;
    }

    public abstract int getContentWidth();

    public abstract int getContentHeight();

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TransformableItem)) {
            return false;
        }

        TransformableItem other = (TransformableItem) obj;
        // Two items are equal whenever their parents are equal, whatever their content.
        return parent.equals(other.parent);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // release() runs from finalize as well, so subclasses that override it must tolerate
            // running on the finalizer thread.
            release();
        } finally {
            super.finalize();
        }
    }

    public void release() {
    }

    public ViewTransform getParent() {
        return parent;
    }

    public float getFitScale() {
        float max = Math.max(getContentWidth(), getContentHeight()) * parent.getZoom();
        float min = Math.min(height, width) * 0.5f;
        // Zoom cancels out, leaving half the smaller view side over the larger content side; for
        // example, a 1080×1920 view and 400×200 content give 540 / 400 = 1.35.
        return parent.getZoom() * (min / max);
    }

    public DoodleListener getScene() {
        return scene;
    }

    public void resetToCenter() {
        centerAt(new PointF(width * 0.5f, height * 0.5f));
    }

    protected abstract void drawContent(Canvas canvas, Paint paint);

    protected void updateMatrix() {
        transform.reset();


        float dx = parent.getTranslateX() * width;
        float dy = parent.getTranslateY() * height;

        float hw = dx + getContentWidth() * 0.5f;
        float hh = dy + getContentHeight() * 0.5f;

        float rotation = parent.getRotation();
        float scaleX = parent.getZoom();
        float scaleY = parent.getZoom();

        // mirrored: flip the rotation direction and the horizontal scale
        if (parent.isEnabled()) {
            rotation *= -1;
            scaleX *= -1;
        }

        // Pre-concatenation means a point is first translated by (dx, dy), then rotated, then
        // scaled about the content centre (hw, hh).
        transform.preScale(scaleX, scaleY, hw, hh);
        transform.preRotate(rotation, hw, hh);
        transform.preTranslate(dx, dy);
    }

    public PointF getCenter() {
        float x = parent.getTranslateX() * width;
        float y = parent.getTranslateY() * height;
        float hw = x + getContentWidth() * 0.5f;
        float hh = y + getContentHeight() * 0.5f;

        return new PointF(hw, hh);
    }

    public boolean hitTest(PointF point) {
        updateMatrix();
        // Corners 1 to 4 must lie in order around the quad for the two-triangle split to cover it.
        transform.mapPoints(points, mappedPoints);
        cornerOne.x = points[0];
        cornerOne.y = points[1];
        cornerTwo.x = points[2];
        cornerTwo.y = points[3];
        cornerThree.x = points[4];
        cornerThree.y = points[5];
        cornerFour.x = points[6];
        cornerFour.y = points[7];
        // the transformed quad is tested as two triangles
        return GeometryUtils.isInsideTriangle(point, cornerOne, cornerTwo, cornerThree)
                || GeometryUtils.isInsideTriangle(point, cornerOne, cornerFour, cornerThree);
    }

    public void centerAt(PointF point) {
        PointF center = getCenter();
        // The pixel offset is converted to a fraction of the view size for parent.translate; for
        // example, width 1000, centre x 400 and target 500 move by 0.1.
        parent.translate((point.x - center.x) * 1f / width, (point.y - center.y) * 1f / height);
    }

    public void handleTap(float x, float y) {
        PointF point = new PointF(x, y);

        for (DrawableTransform drawableTransform : items) {
            // Only the first item containing the tap is used.
            if (drawableTransform.containsPoint(point)) {
                centerAt(centerOf(drawableTransform));
                break;
            }
        }
    }

    /** The tapped item's middle, mapped through its current matrix. */
    private static PointF centerOf(DrawableTransform transform) {
        float[] center = {transform.getWidth() / 2f, transform.getHeight() / 2f};
        transform.getMatrix().mapPoints(center);
        return new PointF(center[0], center[1]);
    }

    public final void draw(Canvas canvas, Paint paint) {
        updateMatrix();
        // save/restore keeps any canvas state a subclass changes in drawContent from leaking into
        // the bounds drawing below.
        canvas.save();
        {
            drawContent(canvas, paint);
        }
        canvas.restore();

        if (drawBounds) {

            transform.mapPoints(points, mappedPoints);

            // Angle of the first mapped edge, taken from the second mapped point towards the
            // first.
            float rotate = angleBetween(
                    points[0],
                    points[1],
                    points[2],
                    points[3]
            );

            // When mirrored, the two anchor points swap so the items stay on the visual left and
            // right.
            float bottomX = parent.isEnabled() ? points[2] : points[0];
            float bottomY = parent.isEnabled() ? points[3] : points[1];
            float bottomRightX = parent.isEnabled() ? points[0] : points[2];
            float bottomRightY = parent.isEnabled() ? points[1] : points[3];

            for (DrawableTransform item : items) {

                int rotation = item.getRotation();

                // Items with a rotation other than 0 or 1 keep their previous matrix but are still
                // drawn.
                switch (rotation) {
                    case 0:
                        applyItemTransform(item, bottomX, bottomY, rotate);
                        break;
                    case 1:
                        applyItemTransform(item, bottomRightX - item.getWidth(), bottomRightY, rotate);
                        break;
                }

                item.draw(canvas);
            }
        }
    }

    private float angleBetween(float x1, float y1, float x2, float y2) {
        // The result is in degrees, from -180 to 180; for example, (0,0) and (10,0) give atan2(0,
        // -10) = 180.
        return (float) Math.toDegrees(Math.atan2(y1 - y2, x1 - x2));
    }

    private void applyItemTransform(DrawableTransform item, float bottomX, float bottomY, float rotate) {
        item.getMatrix().reset();
        // The item rotates about its own middle first and is then moved, so the anchor point sets
        // its final offset.
        item.getMatrix().postRotate(rotate, item.getWidth() / 2, item.getHeight() / 2);
        item.getMatrix().postTranslate(bottomX, bottomY);
    }

    /**
     * Empty hook; subclasses may override it to respond to a tile level change.
     */
    public void onLevelChanged(int tileLevel) {

    }
}
