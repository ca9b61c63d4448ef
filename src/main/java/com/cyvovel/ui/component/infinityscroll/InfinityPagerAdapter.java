package com.cyvovel.ui.component.infinityscroll;

import android.support.v4.view.PagerAdapter;

public abstract class InfinityPagerAdapter extends PagerAdapter {
    private int pageCount;
    private int loopCount;

    // Real pages plus a loop margin on each side.
    @Override
    public int getCount() {
        return pageCount + (loopCount * 2);
    }

    public int toRealPosition(int position) {
        if (pageCount == 0) {
            return position;
        }
        int realPosition = position;

        return realPosition % pageCount;
    }

    /**
     * With 3 pages, loopCount is ceil(1666.67) * 3 = 5001, and getCount() gives 3 + 10002 = 10005. With 0
     * pages, the NaN product casts to 0.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        // About 5000 items, rounded up to a whole multiple of the page count.
        this.loopCount = (int) (Math.ceil(5000d / pageCount) * pageCount);
    }

    public int getLoopCount() {
        return loopCount;
    }

    public int getPageCount() {
        return pageCount;
    }
}
