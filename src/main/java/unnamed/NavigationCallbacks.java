package unnamed;

import android.support.v4.app.Fragment;

import com.cyvovel.model.entity.initialization.CommonInitialItem;

import java.util.List;

public interface NavigationCallbacks {
  void showSection(String route, int tab);
  void showFragment(Fragment fragment, int requestCode, boolean addToBackStack);
  void showInitialItems(List<CommonInitialItem> items, String title, int tab);
  /**
   * Varargs: callers may pass zero, one or several URLs.
   */
  void showUrls(String... urls);
}
