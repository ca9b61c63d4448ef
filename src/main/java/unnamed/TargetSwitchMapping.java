/*
 * Lookup tables from TargetContext.Type ordinals to small case numbers for switching over that
 * enum.
 */
package unnamed;

public final class TargetSwitchMapping {
    /**
     * PROFILE through PAGES map to 1 to 6; any type not listed keeps the array default 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[TargetContext.Type.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[TargetContext.Type.PROFILE.ordinal()] = 1;
        $EnumSwitchMapping$0[TargetContext.Type.GROUP.ordinal()] = 2;
        $EnumSwitchMapping$0[TargetContext.Type.PAGE.ordinal()] = 3;
        $EnumSwitchMapping$0[TargetContext.Type.EVENT.ordinal()] = 4;
        $EnumSwitchMapping$0[TargetContext.Type.GROUPS.ordinal()] = 5;
        $EnumSwitchMapping$0[TargetContext.Type.PAGES.ordinal()] = 6;
        $EnumSwitchMapping$1 = new int[TargetContext.Type.values().length];
        // The second table covers only PAGES and GROUPS, as 1 and 2.
        $EnumSwitchMapping$1[TargetContext.Type.PAGES.ordinal()] = 1;
        $EnumSwitchMapping$1[TargetContext.Type.GROUPS.ordinal()] = 2;
    }
}
