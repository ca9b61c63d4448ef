/*
 * Maps GroupRoleType ordinals to case numbers: CONTRIBUTOR 1, LIMITED 2, VIEWER 3, CUSTOM 4. Any
 * other role keeps the default 0.
 */
package com.cyvovel.ui.activity;

import com.cyvovel.model.type.GroupRoleType;

public final class GroupRoleSwitchMap {
  public static final int[] $EnumSwitchMapping$0 = new int[GroupRoleType.values().length];
  
  static {
    $EnumSwitchMapping$0[GroupRoleType.CONTRIBUTOR.ordinal()] = 1;
    $EnumSwitchMapping$0[GroupRoleType.LIMITED.ordinal()] = 2;
    $EnumSwitchMapping$0[GroupRoleType.VIEWER.ordinal()] = 3;
    $EnumSwitchMapping$0[GroupRoleType.CUSTOM.ordinal()] = 4;
  }
}
