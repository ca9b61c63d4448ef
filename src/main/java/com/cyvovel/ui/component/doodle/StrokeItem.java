/*
 * One finished stroke: its path, the Paint in effect when it was drawn, and its type (0 pen, 1
 * eraser). draw replays it with that same paint.
 */
package com.cyvovel.ui.component.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class StrokeItem implements DoodleItem {
  public final Path path;
  public final Paint paint;
  public final int mode;

  public StrokeItem(Path path, Paint paint, int mode) {
    this.path = path;
    this.paint = paint;
    this.mode = mode;
  }

  @Override
  public void draw(final Canvas canvas) {
    canvas.drawPath(path, paint);
  }

  @Override
  public int getType() {
    return mode;
  }
}
