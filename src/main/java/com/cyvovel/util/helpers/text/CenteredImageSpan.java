/*
 * Vertically centers the span's drawable on the midpoint of the paint's text height. getSize
 * rewrites the line's font metrics around that center and reports the drawable's right edge as the
 * span width.
 */
package com.cyvovel.util.helpers.text;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable, ALIGN_BOTTOM);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int centerY = fmPaint.ascent + fontHeight / 2;

            // Example: ascent -20 and descent 6 give a height of 26 and centerY -7, so a
            // 30-pixel-tall drawable yields ascent and top -22, and bottom and descent 8.
            fm.ascent = centerY - (rect.bottom - rect.top) / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + (rect.bottom - rect.top) / 2;
            fm.descent = fm.bottom;
        }
        return rect.right;
    }
}
