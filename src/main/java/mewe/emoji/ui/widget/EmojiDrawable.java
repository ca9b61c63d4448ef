/*
 * Draws one emoji by cutting a 64-pixel square out of a bitmap fetched from the cache by key and
 * scaling it into the drawable's bounds. The bitmap is looked up on every draw, so a key missing
 * from the cache logs an error and draws nothing.
 */
package mewe.emoji.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;

import unnamed.EmojiCache2;

public class EmojiDrawable extends Drawable {

  /**
   * Shared by all instances; antialiasing and bitmap filtering smooth the scaled copy.
   */
  private static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
  private final EmojiCache2 atlas;
  private Rect sourceRect;
  private String emojiKey;

  public EmojiDrawable(EmojiCache2 atlas, String emojiKey, int x, int y) {
    this.atlas = atlas;
    this.emojiKey = emojiKey;
    // Source square, for example x 128, y 64 gives 128,64 to 192,128. The bounds start equal to it
    // until a span calls setBounds with its own size.
    sourceRect = new Rect(x, y, x + 64, y + 64);
    setBounds(sourceRect);
  }

  @Override
  public void draw(Canvas canvas) {
    Bitmap bitmap = atlas.getBitmaps().get(emojiKey);
    if (bitmap == null) {
      Log.e("EMOJI", "MISSING EMOJI ATLAS -" + emojiKey);
      return;
    }
    Rect bounds = getBounds();
    // Skips the bitmap copy when the bounds lie wholly outside the canvas clip.
    if (!canvas.quickReject(bounds.left, bounds.top, bounds.right, bounds.bottom,
        Canvas.EdgeType.AA)) {
      canvas.drawBitmap(bitmap, sourceRect, bounds, paint);
    }
  }

  @Override
  public void setAlpha(int alpha) {
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

}
