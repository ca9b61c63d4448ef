package mewe.emoji;

/**
 * Ids of the bindable view-model properties of the emoji pickers. A view model passes one of these
 * to notifyPropertyChanged; 0 means every property.
 */
public final class BR {
    public static final int _all = 0;
    public static final int backspaceEnabled = 1;
    public static final int bundles = 2;
    public static final int currentEmojiBundlePage = 3;
    public static final int currentEmojiCategoryPage = 4;
    public static final int currentMode = 5;
    public static final int fastEmojiVisible = 6;
    public static final int preselectedEmojis = 7;
    public static final int searchEnabled = 8;
    public static final int searchTerm = 9;
    public static final int searchedEmojis = 10;
    public static final int selectedEmojiBundle = 11;
    public static final int selectedEmojiCategory = 12;
    public static final int state = 13;
    public static final int viewModel = 14;
}
