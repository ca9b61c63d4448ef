/*
 * ViewPager whose touch handling can be switched off with setPagingEnabled; paging is on by
 * default.
 */
package com.cyvovel.ui.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * View pager that can be blocked from swiping
 */
public class NonSwipeAbleViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public NonSwipeAbleViewPager(Context context) {
        super(context);
    }

    public NonSwipeAbleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With paging disabled the pager neither intercepts touches from its children nor consumes
        // them itself, so drags never move pages, and the super call is skipped entirely.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
