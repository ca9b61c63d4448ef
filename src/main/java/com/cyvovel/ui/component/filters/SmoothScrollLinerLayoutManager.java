/*
 * Linear layout manager whose smooth scroll brings the target item to the center of the list
 * instead of just into view. The base smooth scroll is started first and then replaced by a
 * CenteringScroller, since startSmoothScroll stops any scroller that is already running.
 * FiltersFragment uses it for the thumbnail strip.
 */
package com.cyvovel.ui.component.filters;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

public class SmoothScrollLinerLayoutManager extends LinearLayoutManager {

    public SmoothScrollLinerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        super.smoothScrollToPosition(recyclerView, state, position);
        RecyclerView.SmoothScroller smoothScroller = new CenteringScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class CenteringScroller extends LinearSmoothScroller {
        public CenteringScroller(Context context) {
            super(context);
        }

        // Scrolls so that the target view ends up centered in the box
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Example: a view spanning 100 to 300 in a box from 0 to 1000 has its center at 200
            // against the box center at 500, so the method returns 300 and the view moves 300 px
            // toward the middle; snapPreference is not used.
            int viewCenter = viewStart + (viewEnd - viewStart) / 2;
            int boxCenter = boxStart + (boxEnd - boxStart) / 2;
            return boxCenter - viewCenter;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Uses the outer manager's vector so that the scroll direction follows its orientation
            // and layout direction.
            return SmoothScrollLinerLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }
    }
}
