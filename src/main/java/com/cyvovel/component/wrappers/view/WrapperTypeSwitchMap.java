/*
 * Array covering every Wrapper.Type and filled once when the class loads: GROUP reads 1, PAGE 2,
 * and every other type reads 0, which matches no branch.
 */
package com.cyvovel.component.wrappers.view;

import com.cyvovel.sqlite.model.Wrapper;

// Maps Wrapper.Type ordinals to switch branch indices
public final class WrapperTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[Wrapper.Type.values().length];

    static {
        $EnumSwitchMapping$0[Wrapper.Type.GROUP.ordinal()] = 1;
        $EnumSwitchMapping$0[Wrapper.Type.PAGE.ordinal()] = 2;
    }
}
