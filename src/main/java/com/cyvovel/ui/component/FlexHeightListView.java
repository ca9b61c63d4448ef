package com.cyvovel.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FlexHeightListView extends ListView {

  public FlexHeightListView(Context context) {
    super(context);
  }

  public FlexHeightListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FlexHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Measure with the largest possible height so the list grows to fit all of its items
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
        16777215, MeasureSpec.AT_MOST));
    // Writing the measured height into the layout params makes the list as tall as its items;
    // layout params must already be set.
    getLayoutParams().height = getMeasuredHeight();
  }
}
