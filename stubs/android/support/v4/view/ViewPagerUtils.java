package android.support.v4.view;

import android.view.View;

/**
 * Stand-in for ViewPagerBottomSheet's ViewPagerUtils (not served). It sits in the support package,
 * as that library's copy does, to read the page position that ViewPager keeps in its layout params.
 */
public final class ViewPagerUtils {
    private ViewPagerUtils() {
    }

    /** The child view that shows the pager's current item, or null. */
    public static View getCurrentView(ViewPager viewPager) {
        int currentItem = viewPager.getCurrentItem();
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View child = viewPager.getChildAt(i);
            ViewPager.LayoutParams params = (ViewPager.LayoutParams) child.getLayoutParams();
            if (!params.isDecor && params.position == currentItem) {
                return child;
            }
        }
        return null;
    }
}
