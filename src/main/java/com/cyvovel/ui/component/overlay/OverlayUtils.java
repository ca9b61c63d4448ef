/*
 * Static helpers that keep an overlay view and its AnimParams in step and draw an overlay's bitmap
 * onto a canvas whose size differs from the parent's.
 */
package com.cyvovel.ui.component.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import unnamed.ScreenUtils;

public class OverlayUtils {

    public static int counter = 0;

    public static void applyTransform(View overlay, AnimParams newParams) {
        if (newParams == null)
            return;

        // Acts only when the view differs from the target; the running animation is cancelled
        // first so it cannot overwrite the values set next, and the one scale value is applied to
        // both axes.
        if (newParams.x != overlay.getX()
                || newParams.y != overlay.getY()
                || newParams.rotation != overlay.getRotation()
                || newParams.scale != overlay.getScaleX()) {
            overlay.animate()
                    .cancel();
            overlay.setX(newParams.x);
            overlay.setY(newParams.y);
            overlay.setRotation(newParams.rotation);
            overlay.setScaleX(newParams.scale);
            overlay.setScaleY(newParams.scale);
        }
    }

    /**
     * Takes translation and scale from the view's own matrix, rescaled from parent to canvas size,
     * and only the skew terms from a matrix rotated about the bitmap centre, then draws with that
     * mix. In right-to-left layouts x is mirrored: canvas 2000 wide, f = 2, translation 100 and
     * view width 300 give 2000 + 200 - 600 = 1600, against 200 otherwise.
     */
    static void drawTransformedBitmap(Bitmap bitmap, Canvas canvas,
                                      Paint paint, View overlay, View parent) {
        float f = (float) canvas.getWidth() / parent.getWidth();
        float fy = (float) canvas.getHeight() / parent.getHeight();
        Matrix matrix = new Matrix();
        matrix.preRotate(overlay.getRotation(), bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        matrix.preScale(overlay.getScaleX() * f, overlay.getScaleX() * f);
        matrix.postTranslate(overlay.getX() * f, overlay.getY() * fy);

        float[] values = new float[9];
        Matrix m = overlay.getMatrix();
        m.getValues(values);
        values[Matrix.MTRANS_X] = ScreenUtils.isRtlLayout() ?
                (canvas.getWidth() + (values[Matrix.MTRANS_X] * f) - (overlay.getWidth() * f)) :
                (values[Matrix.MTRANS_X] * f);
        values[Matrix.MTRANS_Y] *= fy;
        // The larger of the two ratios scales both axes, keeping the aspect ratio.
        values[Matrix.MSCALE_X] *= Math.max(f, fy);
        values[Matrix.MSCALE_Y] = values[Matrix.MSCALE_X];
        m.setValues(values);

        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        values[Matrix.MSKEW_Y] = matrixValues[Matrix.MSKEW_Y];
        values[Matrix.MSKEW_X] = matrixValues[Matrix.MSKEW_X];
        matrix.setValues(values);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    /**
     * Returns the given params refreshed from the view, or new ones read from it when null.
     */
    static AnimParams ensureTransform(AnimParams params, View overlay) {
        if (params == null)
            params = new AnimParams(overlay);
        else
            params.updateFrom(overlay);
        return params;

    }

}
