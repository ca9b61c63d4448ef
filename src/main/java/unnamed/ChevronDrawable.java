/*
 * Draws a chevron as a rounded, anti-aliased stroke inside a square of side size pixels. The size
 * and stroke width come from dimension resources, and the colour starts as opaque white. buildPath
 * turns size and stroke into the path and sets up the paint, so it must run again whenever size
 * changes, which setSize does before it invalidates. The pointing direction is picked from the
 * layout direction only when the path is built.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.cyvovel.pro.R;

@SuppressWarnings("unused")
public class ChevronDrawable extends Drawable {
    private final Paint paint = new Paint();

    private final Path chevronPath = new Path();
    private final Path secondPath  = new Path();

    private Context context;
    private float strokeWidth;
    private float halfStroke;

    private int size;
    private int color;

    public ChevronDrawable(Context context) {
        this.context = context;
        this.size = context.getResources().getDimensionPixelSize(R.dimen.dimen_biggest);
        this.strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.dimen_mini);
        this.color = 0xFFFFFFFF;

        buildPath();
    }

    private void buildPath() {
        halfStroke = strokeWidth / 2;
        // Integer division happens before the float conversion, so a size of 30 gives a side of 7,
        // not 7.5.
        final float side = size / 4;

        chevronPath.rewind();

        // Mirror the chevron for right-to-left layouts
        if (ScreenUtils.isRtlLayout()) {
            // Both end points sit halfStroke inside the top and bottom edges, so the round caps
            // stay within the bounds.
            chevronPath.moveTo(side * 3, halfStroke);
            chevronPath.lineTo(side, size / 2);
            chevronPath.lineTo(side * 3,  size - halfStroke);
            // Going back to the tip means close() retraces the first arm, so the stroke forms two
            // lines and not a triangle.
            chevronPath.lineTo(side, size / 2);
        } else {
            chevronPath.moveTo(side, halfStroke);
            chevronPath.lineTo(side * 3, size / 2);
            chevronPath.lineTo(side, size - halfStroke);
            chevronPath.lineTo(side * 3, size / 2);
        }

        chevronPath.close();

        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
    }

    public void setSize(int size) {
        this.size = size;
        buildPath();

        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.drawPath(chevronPath, paint);
        canvas.drawPath(secondPath,  paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.size;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    /**
     * Only the paint changes here, so the path does not need rebuilding.
     */
    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Anti-aliased stroke edges on an empty background leave pixels partly see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
