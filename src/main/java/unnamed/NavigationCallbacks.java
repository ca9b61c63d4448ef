/*
 * Host-side callbacks a screen uses to update the toolbar, show fragments, list initial items and
 * register receivers; the two defaults forward to the first two methods.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.cyvovel.model.entity.initialization.CommonInitialItem;

import java.util.List;

public interface NavigationCallbacks {
  void updateToolbar(String subTitle, int color);
  void showFragment(Fragment fragment, int requestCode, boolean addToBackStack);
  void showInitialItems(List<CommonInitialItem> items, String title, int tab);
  void registerReceivers(String... receiverIds);

  // The names FragmentPresenter drives the screen by.

  default void setHeaderColor(String subTitle, int color) {
    updateToolbar(subTitle, color);
  }

  /**
   * titleRes is passed on unchanged as showFragment's requestCode argument.
   */
  default void openFragment(Fragment fragment, int titleRes, boolean addToBackStack) {
    showFragment(fragment, titleRes, addToBackStack);
  }
}
