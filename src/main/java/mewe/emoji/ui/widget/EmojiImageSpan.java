/*
 * Wraps an emoji drawable as a text span with square bounds. It reports line metrics that center
 * the emoji on the midpoint between the font's ascent and descent.
 */
package mewe.emoji.ui.widget;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class EmojiImageSpan extends ImageSpan {

  private int size;

  public EmojiImageSpan(EmojiDrawable d, int size) {
    super(d, ImageSpan.ALIGN_BOTTOM);
    // A negative size falls back to 48 pixels; zero is kept and gives an empty box.
    if (size < 0) {
      size = 48;
    }
    d.setBounds(0, 0, size, size);
    this.size = size;
  }

  public void setSize(int size) {
    Drawable d = getDrawable();
    if (d != null) {
      if (size < 0) {
        size = 48;
      }
      d.setBounds(0, 0, size, size);
    }
    this.size = size;
  }

  @Override
  public int getSize(Paint paint, CharSequence text, int start, int end,
      Paint.FontMetricsInt fontMetricsInt) {
    Drawable d = getDrawable();
    Rect rect = d.getBounds();

    if (fontMetricsInt != null) {
      Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
      int fontHeight = fmPaint.descent - fmPaint.ascent;
      int drHeight = rect.bottom - rect.top;
      // Example: ascent -40 and descent 10 give font height 50 and centerY -15, so a 48-pixel
      // emoji gets ascent -39 and descent 9.
      int centerY = fmPaint.ascent + fontHeight / 2;

      fontMetricsInt.ascent = centerY - drHeight / 2;
      fontMetricsInt.top = fontMetricsInt.ascent;
      fontMetricsInt.bottom = centerY + drHeight / 2;
      fontMetricsInt.descent = fontMetricsInt.bottom;
    }

    // The advance width is the right edge, which equals the size since the bounds start at 0.
    return rect.right;
  }
}
