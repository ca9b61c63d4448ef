package unnamed;

import android.support.v4.app.Fragment;

import com.cyvovel.model.entity.initialization.CommonInitialItem;

import java.util.List;

public interface NavigationCallbacks {
  void updateToolbar(String subTitle, int color);
  void showFragment(Fragment fragment, int requestCode, boolean addToBackStack);
  void showInitialItems(List<CommonInitialItem> items, String title, int tab);
  /**
   * Varargs: callers may pass zero, one or several URLs.
   */
  void registerReceivers(String... receiverIds);

  // The names FragmentPresenter drives the screen by.

  /** Listens to the local broadcasts that change the shown settings. */
  default void setHeaderIcon(String... receiverIds) {
    registerReceivers(receiverIds);
  }

  default void setHeaderColor(String subTitle, int color) {
    updateToolbar(subTitle, color);
  }

  /** Shows the settings' first fragment. */
  default void setHeaderTitle(Fragment fragment, int titleRes, boolean addToBackStack) {
    showFragment(fragment, titleRes, addToBackStack);
  }

  default void openFragment(Fragment fragment, int titleRes, boolean addToBackStack) {
    showFragment(fragment, titleRes, addToBackStack);
  }

  /** The rows again after a change, with the toolbar. */
  default void setHeaderColor(List<CommonInitialItem> items, String subTitle, int color) {
    showInitialItems(items, subTitle, color);
  }
}
