package com.cyvovel.ui.coordinatorLayout.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Behavior that ends a non-touch nested scroll once the app bar sits at either end of its range.
 * The superclass handles the scroll first, so each edge check sees the offset that step left
 * behind.
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
  public FixAppBarLayoutBehavior() {

  }

  public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    super.onNestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    // Only unconsumed scroll is checked here, so a zero value never stops anything.
    stopFlingAtEdge(dyUnconsumed, abl, target, type);
  }

  @Override
  public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
    super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
    stopFlingAtEdge(dy, abl, target, type);

  }

  /**
   * Stops a non-touch (fling) nested scroll once the app bar has reached its top or bottom edge.
   *
   * @param dy positive value indicates scrolling down, negative - scrolling up
   * @param abl appBarLayout
   * @param target the view which is scrolled
   * @param type nested scroll type, 1 for a non-touch scroll
   */
  private void stopFlingAtEdge(int dy, AppBarLayout abl, View target, int type) {
    if (type == 1) {
      int topOffset = getTopAndBottomOffset();
      // With a total scroll range of 200, an upward dy stops at offset 0 and a downward dy stops
      // at offset -200.
      if ((dy < 0 && topOffset == 0) || (dy > 0 && topOffset == -abl.getTotalScrollRange())) {
        ViewCompat.stopNestedScroll(target, 1);
      }
    }
  }
}
