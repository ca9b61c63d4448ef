/*
 * Draws a text string in white, centered in a white outlined circle, at a fixed square size that
 * is also its intrinsic width and height. Alpha and color filter are applied to both paints, so
 * the text and the ring always change together.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class InitialsDrawable extends Drawable {
    private String text = "";
    private int size;
    private Paint textPaint;
    private Paint circlePaint;

    public InitialsDrawable(String text, int size) {
        this.text = text;
        this.size = size;
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(Paint.Style.STROKE);
        // The ring's stroke is 3% of the size, so a size of 100 gives a 3 px outline.
        circlePaint.setStrokeWidth(size * 0.03f);
    }

    @Override
    public void draw(Canvas canvas) {
        int count = canvas.save();

        Rect bounds = getBounds();
        canvas.translate(bounds.left, bounds.top);
        // Integer division: a size of 101 gives a text size of 50.
        textPaint.setTextSize(size / 2);

        // The text is centered horizontally by Align.CENTER. Ascent is negative, so with ascent
        // -40 and descent 10 the sum is -30 and the baseline sits 15 px below the center, which
        // centers the glyphs vertically.
        canvas.drawText(text, size / 2, size / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        // The translation is undone before the circle is drawn, because the circle takes its
        // center from the absolute bounds. The text and the ring line up only when the bounds are
        // size by size.
        canvas.restoreToCount(count);
        canvas.drawCircle(getBounds().centerX(), getBounds().centerY(), size / 2, circlePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        circlePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        textPaint.setColorFilter(cf);
        circlePaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }
}
