package com.cyvovel.ui.fragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import unnamed.InfiniteScrollListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The paging rules the contacts, notification and member lists rest on: the next page starts at
 * the number of items loaded so far, one page loads at a time, an empty page or stop() ends
 * paging, a failed page can be retried on the next scroll, and reset() starts over.
 */
public class ScrollPagingTest {
    private final List<String> loads = new ArrayList<>();

    private final InfiniteScrollListener listener = new InfiniteScrollListener() {
        @Override
        public void onStateChanged(int offset) {
            loads.add("progress@" + offset);
        }

        @Override
        public void onRangeChanged(int offset, int count) {
            loads.add("load@" + offset);
        }
    };

    @Test
    public void nothingLoadsBeforeTheFirstPageArrived() {
        assertFalse(listener.isScrolling());
    }

    @Test
    public void theNextPageStartsAtTheLoadedCount() {
        listener.setTotalCount(30);
        assertTrue(listener.isScrolling());

        listener.onScrollProgress();

        assertEquals(30, listener.getScrollY());
        assertEquals("progress@30", loads.get(0));
        assertEquals("load@30", loads.get(1));
        // While that page loads, scrolling asks for nothing more.
        assertFalse(listener.isScrolling());

        listener.setTotalCount(20);
        assertEquals(50, listener.getScrollY());
        assertTrue(listener.isScrolling());
    }

    @Test
    public void anEmptyPageOrStopEndsPaging() {
        listener.setTotalCount(30);
        listener.onScrollProgress();
        listener.setTotalCount(0);
        assertFalse(listener.isScrolling());

        listener.reset();
        listener.setTotalCount(30);
        listener.stop();
        assertFalse(listener.isScrolling());
    }

    @Test
    public void aFailedPageIsAskedForAgainOnTheNextScroll() {
        listener.setTotalCount(30);
        listener.onScrollProgress();
        assertFalse(listener.isScrolling());

        ScrollPagingKt.onPageFailed(listener);

        assertTrue(listener.isScrolling());
        listener.onScrollProgress();
        assertEquals("load@30", loads.get(3));
    }

    @Test
    public void resetStartsFromTheTop() {
        listener.setTotalCount(30);
        listener.reset();
        assertEquals(0, listener.getScrollY());
        assertFalse(listener.isScrolling());
    }
}
