package com.cyvovel.ui.fragment;

import com.cyvovel.ui.activity.MainActivity;

public final class MainActivityTabMapping {
  /**
   * Indexed by Section ordinal; sections not listed keep the value 0.
   */
  public static final int[] $EnumSwitchMapping$0 = new int[MainActivity.Section.values().length];

  static {
    $EnumSwitchMapping$0[MainActivity.Section.CHAT_THREADS.ordinal()] = 1;
    $EnumSwitchMapping$0[MainActivity.Section.COMMUNITIES.ordinal()] = 2;
  }
}
