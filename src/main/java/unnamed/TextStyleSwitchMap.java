/*
 * Maps TextStyle ordinals to switch case numbers 1 to 3; any other style stays 0 and matches no
 * case.
 */
package unnamed;

public final class TextStyleSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[TextStyle.values().length];

    static {
        $EnumSwitchMapping$0[TextStyle.BOLD.ordinal()] = 1;
        $EnumSwitchMapping$0[TextStyle.ITALIC.ordinal()] = 2;
        $EnumSwitchMapping$0[TextStyle.STRIKE_THROUGH.ordinal()] = 3;
    }
}
