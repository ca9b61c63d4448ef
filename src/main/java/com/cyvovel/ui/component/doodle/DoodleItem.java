/*
 * Something drawable on the doodle. The shown items report type 0 for a pen stroke, 1 for an
 * eraser stroke and 2 for an emoji sticker.
 */
package com.cyvovel.ui.component.doodle;

import android.graphics.Canvas;

public interface DoodleItem {
  void draw(Canvas canvas);

  int getType();
}
