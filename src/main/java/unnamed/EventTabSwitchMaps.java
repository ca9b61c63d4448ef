/*
 * Holds three lookup tables, each sized to the number of EventsTab constants and indexed by
 * ordinal, that turn a tab into a small branch number for switch statements; any slot not set
 * below stays 0, meaning no listed case.
 */
package unnamed;

/** Maps EventsTab ordinals to the branch indices of switches over it. */
public final class EventTabSwitchMaps {

    public static final int[] $EnumSwitchMapping$0 = new int[EventsTab.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        // Only INVITES gets a branch in the first table, so every other tab reads 0 from it.
        $EnumSwitchMapping$0[EventsTab.INVITES.ordinal()] = 1;
        // The second and third tables give the same five tabs the same numbers, 1 through 5.
        $EnumSwitchMapping$1 = new int[EventsTab.values().length];
        $EnumSwitchMapping$1[EventsTab.UPCOMING.ordinal()] = 1;
        $EnumSwitchMapping$1[EventsTab.PAST.ordinal()] = 2;
        $EnumSwitchMapping$1[EventsTab.INVITES.ordinal()] = 3;
        $EnumSwitchMapping$1[EventsTab.BIRTHDAY.ordinal()] = 4;
        $EnumSwitchMapping$1[EventsTab.HOSTED_UPCOMING.ordinal()] = 5;
        $EnumSwitchMapping$2 = new int[EventsTab.values().length];
        $EnumSwitchMapping$2[EventsTab.UPCOMING.ordinal()] = 1;
        $EnumSwitchMapping$2[EventsTab.PAST.ordinal()] = 2;
        $EnumSwitchMapping$2[EventsTab.INVITES.ordinal()] = 3;
        $EnumSwitchMapping$2[EventsTab.BIRTHDAY.ordinal()] = 4;
        $EnumSwitchMapping$2[EventsTab.HOSTED_UPCOMING.ordinal()] = 5;
    }

}
