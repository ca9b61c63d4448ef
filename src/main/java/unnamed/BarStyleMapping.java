/*
 * Two lookup tables that turn a ScreenStyle.Mode into a small case number, so that a switch on the
 * number can branch per mode. Each of the seven listed modes gets its own value from 1 to 7, and
 * the two tables use different orders. Any other Mode value reads as 0, the array default.
 */
package unnamed;

public final class BarStyleMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[ScreenStyle.Mode.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[ScreenStyle.Mode.LOGIN.ordinal()] = 1;
        $EnumSwitchMapping$0[ScreenStyle.Mode.SIGN_UP.ordinal()] = 2;
        $EnumSwitchMapping$0[ScreenStyle.Mode.DEFAULT.ordinal()] = 3;
        $EnumSwitchMapping$0[ScreenStyle.Mode.TRANSPARENT_CONTENT.ordinal()] = 4;
        $EnumSwitchMapping$0[ScreenStyle.Mode.FULL_SCREEN.ordinal()] = 5;
        $EnumSwitchMapping$0[ScreenStyle.Mode.NO_BARS.ordinal()] = 6;
        $EnumSwitchMapping$0[ScreenStyle.Mode.TRANSPARENT.ordinal()] = 7;
        // Sized from the same values() array, so every ordinal has a slot.
        $EnumSwitchMapping$1 = new int[ScreenStyle.Mode.values().length];
        $EnumSwitchMapping$1[ScreenStyle.Mode.LOGIN.ordinal()] = 1;
        $EnumSwitchMapping$1[ScreenStyle.Mode.SIGN_UP.ordinal()] = 2;
        $EnumSwitchMapping$1[ScreenStyle.Mode.DEFAULT.ordinal()] = 3;
        $EnumSwitchMapping$1[ScreenStyle.Mode.NO_BARS.ordinal()] = 4;
        $EnumSwitchMapping$1[ScreenStyle.Mode.FULL_SCREEN.ordinal()] = 5;
        $EnumSwitchMapping$1[ScreenStyle.Mode.TRANSPARENT.ordinal()] = 6;
        $EnumSwitchMapping$1[ScreenStyle.Mode.TRANSPARENT_CONTENT.ordinal()] = 7;
    }
}
