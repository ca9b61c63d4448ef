/*
 * Item decoration for the thumbnail grid that pads each cell and paints bands around it.
 * getItemOffsets gives a header at adapter position 0 no padding. Other cells get doubled outer
 * padding on the first and last columns (mirrored in RTL) and on the first row of items, and
 * single spacing elsewhere. onDraw fills a 2×spacing margin around each attached child with the
 * supplied paint, starting after the first getHeaderCount() children. Both methods read the
 * adapter through the fragment's public field, so they assume the fragment has already set it.
 */
package com.cyvovel.ui.fragment;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import unnamed.ScreenUtils;

class GridSpacingDecoration extends RecyclerView.ItemDecoration {

  final ThumbnailsFragment fragment;
  final int spacing;
  final Paint paint;

  GridSpacingDecoration(ThumbnailsFragment fragment, int spacing, Paint paint) {
    this.fragment = fragment;
    this.spacing = spacing;
    this.paint = paint;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    int position = parent.getChildAdapterPosition(view);
    // When a header exists, position 0 is that header, and all four offsets are forced to zero so
    // it spans edge to edge.
    if (fragment.adapter.hasHeader() && position == 0) {
      outRect.left = 0;
      outRect.right = 0;
      outRect.bottom = 0;
      outRect.top = 0;
    } else {
        // The cast assumes a StaggeredGridLayoutManager. getSpanIndex is the column the layout
        // placed this view in. With a single column, column 0 is also the last column, so the
        // first branch wins and the cell gets spacing on the left and double on the right in LTR.
        int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        // The last column is span count − 1, using the same getColumnCount() value the layout
        // manager was built with. Left and right swap in RTL.
        if (column == ScreenUtils.INSTANCE.getColumnCount() - 1) {
          //Edge view on one side
          outRect.left = ScreenUtils.isRtlLayout() ? spacing * 2 : spacing;
          // With spacing 4 and 3 columns in LTR, column 0 gets 8 left and 4 right, column 1 gets 4
          // and 4, and column 2 gets 4 left and 8 right. Every gap between cells and every outer
          // edge then comes to 8.
          outRect.right = ScreenUtils.isRtlLayout() ? spacing : spacing * 2;
        } else if (column == 0) {
          //Edge view on the other side
          outRect.left = ScreenUtils.isRtlLayout() ? spacing : spacing * 2;
          outRect.right = ScreenUtils.isRtlLayout() ? spacing * 2 : spacing;
        } else {
          //Inner views
          outRect.left = outRect.right = spacing;
        }
        outRect.bottom = spacing;
        // Positions below column count plus header count form the first row of items. With 3
        // columns and one header, positions 1 to 3 get double top spacing and position 4 gets
        // single.
        if (position < ScreenUtils.INSTANCE.getColumnCount() + fragment.adapter.getHeaderCount()) {
          outRect.top = spacing * 2;
        } else {
          outRect.top = spacing;
        }
      }
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    // The loop index is a child index, not an adapter position, so the first getHeaderCount()
    // attached children are skipped whichever items they hold.
    for (int i = fragment.adapter.getHeaderCount(); i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      RecyclerView.LayoutParams params =
          (RecyclerView.LayoutParams) child.getLayoutParams();
      // Children whose layout position is at or beyond the state's item count are not painted.
      if (params.getViewLayoutPosition() >= state.getItemCount()) {
        continue;
      }
      // Four bands, 2×spacing thick, cover the left, right, top and bottom of the child and
      // overlap at the corners.
      c.drawRect(child.getLeft() - spacing * 2, child.getTop() - spacing * 2,
          child.getLeft(), child.getBottom() + spacing * 2, paint);
      c.drawRect(child.getRight() + spacing * 2, child.getTop() - spacing * 2,
          child.getRight(), child.getBottom() + spacing * 2, paint);
      c.drawRect(child.getLeft() - spacing * 2, child.getTop() - spacing * 2,
          child.getRight() + spacing * 2, child.getTop(), paint);
      c.drawRect(child.getLeft() - spacing * 2, child.getBottom() + spacing * 2,
          child.getRight() + spacing * 2, child.getBottom(), paint);
    }
  }
}
