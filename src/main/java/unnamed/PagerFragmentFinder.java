/*
 * Finds a pager's fragment by the tag FragmentPagerAdapter gives it: "android:switcher:", the
 * pager view id, a colon, then the item id. Returns null when no such fragment is added.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.cyvovel.ui.base.BaseActivity;

public class PagerFragmentFinder {
    public static Fragment findFragment(BaseActivity activity, ViewPager viewPager, FragmentPagerAdapter adapter, int position) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + adapter.getItemId(position));
    }
}
