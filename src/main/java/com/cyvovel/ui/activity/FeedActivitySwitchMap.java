/*
 * Holds two lookup tables from FeedType ordinal to a case number: PENDING_POSTS maps to 1 and
 * PM_USERS to 2. Every other ordinal keeps the array default of 0.
 */
package com.cyvovel.ui.activity;

public final class FeedActivitySwitchMap {
  public static final int[] $EnumSwitchMapping$0 = new int[FeedActivity.FeedType.values().length];
  public static final int[] $EnumSwitchMapping$1;

  static {
    $EnumSwitchMapping$0[FeedActivity.FeedType.PENDING_POSTS.ordinal()] = 1;
    $EnumSwitchMapping$0[FeedActivity.FeedType.PM_USERS.ordinal()] = 2;
    // The second table is filled only after the first one, and its contents are the same.
    $EnumSwitchMapping$1 = new int[FeedActivity.FeedType.values().length];
    $EnumSwitchMapping$1[FeedActivity.FeedType.PENDING_POSTS.ordinal()] = 1;
    $EnumSwitchMapping$1[FeedActivity.FeedType.PM_USERS.ordinal()] = 2;
  }
}
