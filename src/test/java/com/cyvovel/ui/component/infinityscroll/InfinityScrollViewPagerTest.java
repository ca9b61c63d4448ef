/*
 * Checks the looping pager with a three-page adapter. setCurrentItem shifts the requested page
 * past a margin of virtual pages, and toRealPosition maps the virtual index back. nextPage and
 * previousPage move the virtual index by one. Pages is a minimal adapter that returns the position
 * as its item and matches no view, so only the index arithmetic is exercised.
 */
package com.cyvovel.ui.component.infinityscroll;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The looping pager: a requested page lands in the middle copy, and paging steps one at a time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InfinityScrollViewPagerTest {

    /**
     * A stub adapter: all its paging logic comes from InfinityPagerAdapter, and only the abstract
     * view hooks are filled in.
     */
    private static class Pages extends InfinityPagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The position itself stands for the page object, so no views are created.
            return position;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Returning false means no view is ever matched to a page, which these index-only
            // checks do not need.
            return false;
        }
    }

    private static InfinityScrollViewPager pagerWithThreePages() {
        Pages pages = new Pages();
        // The page count is set before the adapter is attached, so the pager sees three real pages
        // from the start.
        pages.setPageCount(3);
        InfinityScrollViewPager pager = new InfinityScrollViewPager(RuntimeEnvironment.application);
        pager.setAdapter(pages);
        return pager;
    }

    @Test
    public void aRequestedPageIsShiftedByTheLoopMargin() {
        InfinityScrollViewPager pager = pagerWithThreePages();

        pager.setCurrentItem(1);

        // 5001 pages of margin come before the real ones (ceil(5000 / 3) * 3).
        assertEquals(5002, pager.getCurrentItem());
        // 5002 − 5001 = 1, so the virtual index maps back to real page 1.
        assertEquals(1, ((Pages) pager.getAdapter()).toRealPosition(pager.getCurrentItem()));
    }

    @Test
    public void nextAndPreviousStepOnePage() {
        InfinityScrollViewPager pager = pagerWithThreePages();
        // Page 0 lands at 5001, the margin plus 0.
        pager.setCurrentItem(0);

        pager.nextPage();
        // One step forward: 5001 + 1 = 5002.
        assertEquals(5002, pager.getCurrentItem());

        pager.previousPage();
        pager.previousPage();
        // Two steps back from 5002 go to 5001 and then 5000, an index inside the margin; the pager
        // keeps counting virtual indices and does not wrap into the real range.
        assertEquals(5000, pager.getCurrentItem());
    }
}
