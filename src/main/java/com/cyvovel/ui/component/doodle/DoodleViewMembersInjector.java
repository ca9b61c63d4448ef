package com.cyvovel.ui.component.doodle;

import unnamed.EmojiDataStore;

public final class DoodleViewMembersInjector {

  /**
   * Assigns the field directly, which is why appComponent is package-visible.
   */
  public static void injectAppComponent(DoodleView instance, EmojiDataStore appComponent) {
    instance.appComponent = appComponent;
  }
}
