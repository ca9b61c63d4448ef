/*
 * Assigns the given presenter to the fragment's presenter field and keeps no state of its own.
 */
package unnamed;

import com.cyvovel.component.pageCreation.CreatePagePresenter;

public final class PageCreationMembersInjector {
  public static void injectPageCreation(BaseCreatePageFragment instance, CreatePagePresenter presenter) {
    instance.presenter = presenter;
  }
}
