/*
 * Extends ViewPager so that, with an InfinityPagerAdapter, requested items are shifted past the
 * adapter's leading loop margin. Pages can then be swiped in both directions. previousPage and
 * nextPage step from the shifted position that is already current. Touch-interception errors are
 * logged and ignored.
 */
package com.cyvovel.ui.component.infinityscroll;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.Logger;

public class InfinityScrollViewPager extends ViewPager {
    public InfinityScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfinityScrollViewPager(Context context) {
        super(context);
    }

    // Shifts the requested item by the adapter's loop offset.
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (getAdapter() instanceof InfinityPagerAdapter) {
            // With 3 pages the loop count is 5001, so item 1 becomes position 5002, and
            // toRealPosition(5002) = 5002 % 3 = 1.
            super.setCurrentItem(item + ((InfinityPagerAdapter) getAdapter()).getLoopCount(), smoothScroll);
        } else {
            super.setCurrentItem(item, smoothScroll);
        }
    }

    public void previousPage() {
        int currentItem = getCurrentItem();
        if (currentItem > 0) {
            // This calls super directly, so the loop offset is not added a second time.
            super.setCurrentItem(--currentItem);
        }
    }

    public void nextPage() {
        int currentItem = getCurrentItem();
        if (currentItem < getAdapter().getCount()) {
            super.setCurrentItem(++currentItem);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            Logger.error(e);
            return false;
        }
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument form scrolls smoothly and still goes through the offset override.
        setCurrentItem(item, true);
    }
}
