/*
 * Maps each ProfileTab ordinal to a switch case number from 1 to 3; any tab not listed stays 0.
 */
package unnamed;

public final class EnumSwitchMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[ProfileTab.values().length];

    static {
        $EnumSwitchMapping$0[ProfileTab.FEED.ordinal()] = 1;
        $EnumSwitchMapping$0[ProfileTab.ABOUT.ordinal()] = 2;
        $EnumSwitchMapping$0[ProfileTab.PHOTOS.ordinal()] = 3;
    }
}
