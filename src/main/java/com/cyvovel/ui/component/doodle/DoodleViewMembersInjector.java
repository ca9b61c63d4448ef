package com.cyvovel.ui.component.doodle;

import unnamed.EmojiDataStore;
import unnamed.InstanceInjector;

public final class DoodleViewMembersInjector implements InstanceInjector<DoodleView> {

  /**
   * Assigns the field directly, which is why appComponent is package-visible.
   */
  public static void injectAppComponent(DoodleView instance, EmojiDataStore appComponent) {
    instance.appComponent = appComponent;
  }
}
