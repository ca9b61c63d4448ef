package mewe.emoji.picker;

// Maps each picker mode to its branch index in a switch
public final class PickerModeSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[EmojiPickerViewModel.Mode.values().length];

    static {
        // Branch numbers start at 1. Any mode not listed here keeps the array default of 0.
        $EnumSwitchMapping$0[EmojiPickerViewModel.Mode.BUNDLE.ordinal()] = 1;
        $EnumSwitchMapping$0[EmojiPickerViewModel.Mode.SEARCH.ordinal()] = 2;
    }
}
