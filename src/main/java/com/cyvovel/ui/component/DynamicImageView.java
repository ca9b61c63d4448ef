/*
 * ImageView whose measured height follows the drawable's aspect ratio at the width the parent
 * offers. Without a drawable it measures normally.
 */
package com.cyvovel.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class DynamicImageView extends android.support.v7.widget.AppCompatImageView {

  public DynamicImageView(Context context) {
    super(context);
  }

  public DynamicImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    Drawable drawable = getDrawable();
    if (drawable != null) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      // Height is the width times intrinsic height over intrinsic width, rounded up. For example,
      // a 400 by 300 drawable at width 1080 gives ceil(810.0), which is 810.
      int height = (int) Math.ceil(width * (float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
      setMeasuredDimension(width, height);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
}
