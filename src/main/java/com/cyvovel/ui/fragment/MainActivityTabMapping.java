package com.cyvovel.ui.fragment;

import com.cyvovel.ui.activity.MainActivity;

public final class MainActivityTabMapping {
  /**
   * Indexed by Tab ordinal; tabs not listed keep the value 0.
   */
  public static final int[] $EnumSwitchMapping$0 = new int[MainActivity.Tab.values().length];

  static {
    $EnumSwitchMapping$0[MainActivity.Tab.CHAT_THREADS.ordinal()] = 1;
    $EnumSwitchMapping$0[MainActivity.Tab.COMMUNITIES.ordinal()] = 2;
  }
}
