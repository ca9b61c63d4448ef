/*
 * Maps the ordinal of each SelectionMode constant to a fixed case number for switch statements:
 * SINGLE_SELECTION to 1, BROWSING to 2 and MULTI_SELECTION to 3. The array is sized from values().
 * If a constant is missing, its NoSuchFieldError is caught and its slot stays 0 instead of failing
 * class setup.
 */
package unnamed;

class SelectionModeSwitchMap {
    static final int[] $SwitchMap$com$mewe$ui$fragment$SelectionFragment$SelectionMode =
            new int[com.cyvovel.ui.fragment.SelectionFragment.SelectionMode.values().length];

    static {
        try {
            $SwitchMap$com$mewe$ui$fragment$SelectionFragment$SelectionMode[com.cyvovel.ui.fragment.SelectionFragment.SelectionMode.SINGLE_SELECTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mewe$ui$fragment$SelectionFragment$SelectionMode[com.cyvovel.ui.fragment.SelectionFragment.SelectionMode.BROWSING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mewe$ui$fragment$SelectionFragment$SelectionMode[com.cyvovel.ui.fragment.SelectionFragment.SelectionMode.MULTI_SELECTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
