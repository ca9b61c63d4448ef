/*
 * Calls FixAppBarLayoutBehavior's nested pre-scroll and scroll callbacks directly, with an app bar
 * and a recording child that are never laid out. It checks when the behavior calls
 * stopNestedScroll on the scrolling child. The last argument of each call is the nested-scroll
 * type: 1 is a non-touch fling and 0 is a touch scroll, and the child records each stop by that
 * type.
 */
package com.cyvovel.ui.coordinatorLayout.behavior;

import android.app.Application;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.NestedScrollingChild2;
import android.view.ContextThemeWrapper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/**
 * A fling that reaches either end of the app bar's range is stopped, so the bar does not bounce;
 * touch scrolls and flings inside the range go on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FixAppBarLayoutBehaviorTest {

    /** Records the nested-scroll stops it receives. */
    static class ScrollingChild extends View implements NestedScrollingChild2 {
        /**
         * Types are recorded in call order; an empty list means the behavior stopped nothing.
         */
        final List<Integer> stops = new ArrayList<>();

        ScrollingChild(Context context) {
            super(context);
        }

        /**
         * The child always reports that a nested scroll can start and that a parent exists, so the
         * behavior has something to stop.
         */
        @Override public boolean startNestedScroll(int axes, int type) { return true; }
        @Override public void stopNestedScroll(int type) { stops.add(type); }
        @Override public boolean hasNestedScrollingParent(int type) { return true; }
        /**
         * The dispatch methods consume nothing and report no offset; only the stop calls matter
         * here.
         */
        @Override public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) { return false; }
        @Override public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) { return false; }
    }

    /**
     * The coordinator and the app bar are built under the Design theme wrapper so their styled
     * attributes resolve.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.support.design.R.style.Theme_Design_Light);
    private final CoordinatorLayout coordinator = new CoordinatorLayout(context);
    private final AppBarLayout appBar = new AppBarLayout(context);
    private final ScrollingChild list = new ScrollingChild(context);
    /**
     * Each test gets a new behavior, so no scroll state carries over between tests.
     */
    private final FixAppBarLayoutBehavior behavior = new FixAppBarLayoutBehavior();

    @Test
    public void flingUpwardAtTheTopIsStopped() {
        // A dy of -30 scrolls upward, and the app bar has never moved from the top of its range,
        // so the fling (type 1) is expected to be stopped exactly once.
        behavior.onNestedPreScroll(coordinator, appBar, list, 0, -30, new int[2], 1);
        assertEquals(List.of(1), list.stops);
    }

    @Test
    public void touchScrollIsNeverStopped() {
        // The same upward delta, but as a touch scroll (type 0); the follow-up onNestedScroll with
        // 30 px left unconsumed is also touch, and the list must stay empty.
        behavior.onNestedPreScroll(coordinator, appBar, list, 0, -30, new int[2], 0);
        behavior.onNestedScroll(coordinator, appBar, list, 0, 0, 0, -30, 0);
        assertTrue(list.stops.isEmpty());
    }

    @Test
    public void flingWithNothingLeftOverGoesOn() {
        // The fling consumed its whole 10 px and left nothing over, so it is left running.
        behavior.onNestedScroll(coordinator, appBar, list, 0, 10, 0, 0, 1);
        assertTrue(list.stops.isEmpty());
    }
}
